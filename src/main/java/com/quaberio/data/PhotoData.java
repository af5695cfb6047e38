/*
 * Same shape as a news record, stored under the gallery key; getImageUrl returns the first image's
 * sma, med or ori URL, or "".
 */
package com.quaberio.data;

import java.io.Serializable;

public class PhotoData implements Serializable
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
            return image[0].sma != null && image[0].sma.length() > 0 ? image[0].sma : image[0].med != null && image[0].med.length() > 0 ? image[0].med : image[0].ori != null ? image[0].ori : "";
        }
        return "";
    }
}
