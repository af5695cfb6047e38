/*
 * Loads typefaces from the app's asset font files lazily and keeps each in a static field, so
 * every custom text view or button that asks for the same style shares one Typeface instead of
 * reading the file again. Each getter checks its field, creates the typeface from its named asset
 * on the first call, and returns the cached object on every later call. The fields last for the
 * whole process and no lock guards them, so two threads racing on a first call could each create a
 * typeface, with the last write kept.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {
    /**
     * Cached typefaces, one per getter below; each stays null until its getter first runs.
     */
    private static Typeface msTungstenBold;
    private static Typeface msTungstenSemiBold;
    private static Typeface msTungsten;
    private static Typeface msHelveticaRegular;
    private static Typeface msHelveticaCondensedLight;
    private static Typeface msHelveticaCondensed;
    private static Typeface msHelveticaCondensedMedium;
    private static Typeface msHelveticaBold;


    public static Typeface getTungstenBoldTypeface(Context context) {

        // Only the Context's assets are read, so any Context works here; if the asset file is
        // missing, createFromAsset throws before the field is set, so the next call tries the load
        // again.
        if (msTungstenBold == null) {
            msTungstenBold = Typeface.createFromAsset(context.getAssets(),
                    "tungsten-bold.ttf");
        }
        return msTungstenBold;
    }

    public static Typeface getTungstenSemiBoldTypeface(Context context) {
        if (msTungstenSemiBold == null) {
            msTungstenSemiBold = Typeface.createFromAsset(context.getAssets(),
                    "tungsten-semibold.otf");
        }
        return msTungstenSemiBold;
    }

    public static Typeface getTungstenTypeface(Context context) {
        if (msTungsten == null) {
            msTungsten = Typeface.createFromAsset(context.getAssets(),
                    "tungsten-medium.otf");
        }
        return msTungsten;
    }

    public static Typeface getHelveticaTypeface(Context context) {
        if (msHelveticaRegular == null) {
            msHelveticaRegular = Typeface.createFromAsset(context.getAssets(),
                    "helvetica.ttf");
        }
        return msHelveticaRegular;
    }

    public static Typeface getHelveticaCondensedTypeface(Context context) {
        if (msHelveticaCondensed == null) {
            msHelveticaCondensed = Typeface.createFromAsset(context.getAssets(),
                    "helvetica-condensed-bold.ttf");
        }
        return msHelveticaCondensed;
    }

    public static Typeface getHelveticaCondensedLightTypeface(Context context) {
        if (msHelveticaCondensedLight == null) {
            msHelveticaCondensedLight = Typeface.createFromAsset(context.getAssets(),
                    "helvetica-condensed-light.ttf");
        }
        return msHelveticaCondensedLight;
    }

    public static Typeface getHelveticaCondensedMediumTypeface(Context context) {
        if (msHelveticaCondensedMedium == null) {
            // The file name must match the asset exactly; its word order differs from the method
            // name, so keep the two in step when renaming either.
            msHelveticaCondensedMedium = Typeface.createFromAsset(context.getAssets(),
                    "helvetica-medium-condensed.ttf");
        }
        return msHelveticaCondensedMedium;
    }

    public static Typeface getHelveticaBoldTypeface(Context context) {
        if (msHelveticaBold == null) {
            msHelveticaBold = Typeface.createFromAsset(context.getAssets(),
                    "helvetica-bold.ttf");
        }
        return msHelveticaBold;
    }

}
