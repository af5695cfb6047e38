/*
 * A thin-weight text view that reads its asset font anew in each constructor, so each instance
 * holds a separate Typeface instead of sharing a cached one.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyriadProThin extends TextView {
    public MyriadProThin(Context context) {
        super(context);
        setTypeface(Typeface.createFromAsset(context.getAssets(),
                "myriad-set-pro_thin.ttf"));
    }

    public MyriadProThin(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(),
                "myriad-set-pro_thin.ttf"));
    }
}
