/*
 * A text view that loads its typeface straight from an asset file in each constructor; unlike the
 * FontManager-based views, nothing is cached, so every instance reads the file and gets its own
 * Typeface.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyriadPro extends TextView {
    public MyriadPro(Context context) {
        super(context);
        setTypeface(Typeface.createFromAsset(context.getAssets(),
                "myriad-set-pro_text.ttf"));
    }

    public MyriadPro(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(),
                "myriad-set-pro_text.ttf"));
    }
}
