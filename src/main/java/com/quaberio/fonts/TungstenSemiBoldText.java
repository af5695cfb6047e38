/*
 * A text view with only the layout-inflation constructor that applies FontManager's cached
 * semi-bold typeface; HeaderTitleText extends it.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TungstenSemiBoldText extends TextView {
    public TungstenSemiBoldText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontManager.getTungstenSemiBoldTypeface(context));
    }
}
