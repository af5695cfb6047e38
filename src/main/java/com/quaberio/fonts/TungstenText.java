/*
 * A text view with only the layout-inflation constructor that applies FontManager's cached
 * medium-weight typeface.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TungstenText extends TextView {
    public TungstenText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontManager.getTungstenTypeface(context));
    }
}
