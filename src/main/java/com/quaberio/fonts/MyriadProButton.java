/*
 * A button that creates its typeface from the asset file on every construction, without
 * FontManager's cache, and overrides any XML typeface with it.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class MyriadProButton extends Button {
    public MyriadProButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(),
                "myriad-set-pro_text.ttf"));
    }
}
