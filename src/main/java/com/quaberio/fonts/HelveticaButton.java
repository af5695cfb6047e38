/*
 * A button that sets FontManager's cached regular typeface after super runs, overriding any
 * typeface given in its layout attributes.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class HelveticaButton extends Button {
    public HelveticaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontManager.getHelveticaTypeface(context));
    }
}
