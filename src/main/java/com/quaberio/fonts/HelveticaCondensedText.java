/*
 * A text view that applies FontManager's cached condensed typeface, which loads a bold asset, in
 * both constructors, overriding any typeface from layout attributes.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HelveticaCondensedText extends TextView {
    public HelveticaCondensedText(Context context) {
        super(context);
        setTypeface(FontManager.getHelveticaCondensedTypeface(context));
    }

    public HelveticaCondensedText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontManager.getHelveticaCondensedTypeface(context));
    }
}
