/*
 * A text view that sets FontManager's cached bold typeface in both constructors, so it works from
 * code or from a layout; setting it after super overrides any XML typeface.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HelveticaBoldText extends TextView {
    public HelveticaBoldText(Context context) {
        super(context);
        setTypeface(FontManager.getHelveticaBoldTypeface(context));
    }

    public HelveticaBoldText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontManager.getHelveticaBoldTypeface(context));
    }
}
