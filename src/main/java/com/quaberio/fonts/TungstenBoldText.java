/*
 * A bold text view with only the layout-inflation constructor, so it is built from XML; it applies
 * FontManager's cached typeface.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TungstenBoldText extends TextView {
    public TungstenBoldText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontManager.getTungstenBoldTypeface(context));
    }
}
