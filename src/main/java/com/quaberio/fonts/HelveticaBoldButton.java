package com.quaberio.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button whose constructor replaces any typeface set through XML attributes with FontManager's
 * cached bold one.
 */
public class HelveticaBoldButton extends Button {
    public HelveticaBoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontManager.getHelveticaBoldTypeface(context));
    }
}
