/*
 * News or event record used for both cached lists. It gives small and large image URLs from its
 * first image and passes title and text through Utils.formatHTML for plain display.
 */
package com.quaberio.data;

import com.quaberio.tools.Utils;

import java.io.Serializable;

public class NewsEventData implements Serializable
{
    public long id;
	public String category = "";
	public String title = "";
	public String text = "";
    public ImageData[] image;
    public GalleryData[] gallery;

    public String getImageUrl()
    {
        if (image != null && image.length > 0)
        {
            // Small first: sma, then med, then ori; a missing or empty image array gives "".
            return image[0].sma != null && image[0].sma.length() > 0 ? image[0].sma : image[0].med != null && image[0].med.length() > 0 ? image[0].med : image[0].ori != null ? image[0].ori : "";
        }
        return "";
    }

    public String getOriImageUrl()
    {
        if (image != null && image.length > 0)
        {
            // Large first: ori, then med, then sma returned as it is, which can be null.
            return image[0].ori != null && image[0].ori.length() > 0 ? image[0].ori : image[0].med != null && image[0].med.length() > 0 ? image[0].med : image[0].sma;
        }
        return "";
    }

    public String getTitleNoHtml()
    {
        return Utils.formatHTML(title);
    }

    public String getDetailsNoHtml()
    {
        return Utils.formatHTML(text);
    }
}
