/*
 * One gallery picture, nested in news and photo records, giving a thumbnail URL and a full-size
 * URL from its first image.
 */
package com.quaberio.data;

import java.io.Serializable;

public class GalleryData implements Serializable
{
	public ImageData[] image;
    public long id;
    public String title;

    public String getImageUrl()
    {
        if (image != null && image.length > 0)
        {
            // Order is sma, med, then ori, with "" when nothing is set.
            return image[0].sma != null && image[0].sma.length() > 0 ? image[0].sma : image[0].med != null && image[0].med.length() > 0 ? image[0].med : image[0].ori != null ? image[0].ori : "";
        }
        return "";
    }

    public String getOriImageUrl()
    {
        if (image != null && image.length > 0)
        {
            // Order is ori, med, then sma, and "" rather than null when sma is also null.
            return image[0].ori != null && image[0].ori.length() > 0 ? image[0].ori : image[0].med != null && image[0].med.length() > 0 ? image[0].med : image[0].sma != null ? image[0].sma : "";
        }
        return "";
    }
}
