/*
 * A text view that applies FontManager's cached regular typeface in both constructors, so it can
 * be built from code or inflated from a layout.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HelveticaText extends TextView {
    public HelveticaText(Context context) {
        super(context);
        setTypeface(FontManager.getHelveticaTypeface(context));
    }

    public HelveticaText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontManager.getHelveticaTypeface(context));
    }
}
