/*
 * Banner item that builds one image URL from its first ImageData, preferring the largest size, and
 * can switch to a "-2" file variant for tall slots.
 */
package com.quaberio.data;

import android.util.Log;

import java.io.Serializable;

public class BannerData implements Serializable
{
    public long id;
	public String title;
	public String text;
	public String url;
    public ImageData[] image;

    public String getImageUrl()
    {
        if (image != null && image.length > 0)
        {
            // Falls back ori, then med, then sma; ori and med are skipped when empty, while sma is
            // returned even if empty, and a null sma gives "".
            return image[0].ori != null && image[0].ori.length() > 0 ? image[0].ori : image[0].med != null && image[0].med.length() > 0 ? image[0].med : image[0].sma != null ? image[0].sma : "";
        }
        return "";
    }

    public String getImageUrl(int bannerWidth, int bannerHeight)
    {
        String url = getImageUrl();
        // Height over width, e.g. 400x500 gives 1.25, which passes 1.15, so "a/b.jpg" becomes
        // "a/b-2.jpg"; a zero width gives Infinity (or NaN for 0/0) instead of an exception.
        float original = bannerHeight / (float) bannerWidth;
        Log.e("BannerData", "ratio=" + original);
        // tall banners use the "-2" variant of the image
        if (original >= 1.15f)
        {
            // Splits at the last dot; with no dot, including the empty URL, the URL comes back
            // unchanged.
            int i = url.lastIndexOf(".");
            if (i >= 0)
            {
                String ext = url.substring(i);
                url = url.substring(0, i) + "-2" + ext;
            }
        }

        return url;
    }

    @Override
    public String toString()
    {
        return "Title=" + title + ", " + "image=" + getImageUrl();
    }
}
