package com.quaberio.fonts;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A semi-bold header text view kept as its own type; it adds nothing beyond its parent.
 */
public class HeaderTitleText extends TungstenSemiBoldText {
    public HeaderTitleText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
