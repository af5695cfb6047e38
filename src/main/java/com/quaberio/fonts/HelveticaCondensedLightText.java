/*
 * A text view that applies FontManager's cached condensed light typeface in both constructors, so
 * instances made in code and instances inflated from XML look the same.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HelveticaCondensedLightText extends TextView {
    public HelveticaCondensedLightText(Context context) {
        super(context);
        setTypeface(FontManager.getHelveticaCondensedLightTypeface(context));
    }

    public HelveticaCondensedLightText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontManager.getHelveticaCondensedLightTypeface(context));
    }
}
