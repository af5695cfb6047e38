/*
 * A text view for item titles that applies FontManager's cached condensed medium typeface in both
 * constructors, replacing any typeface from XML.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ItemTitleText extends TextView {
    public ItemTitleText(Context context) {
        super(context);
        setTypeface(FontManager.getHelveticaCondensedMediumTypeface(context));
    }

    public ItemTitleText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontManager.getHelveticaCondensedMediumTypeface(context));
    }
}
