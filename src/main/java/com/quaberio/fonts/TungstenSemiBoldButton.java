/*
 * A button with only the layout-inflation constructor that replaces the XML typeface with
 * FontManager's cached semi-bold one.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TungstenSemiBoldButton extends Button {
    public TungstenSemiBoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontManager.getTungstenSemiBoldTypeface(context));
    }
}
