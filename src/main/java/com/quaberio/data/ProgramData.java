/*
 * Program schedule entry with day_time and type strings and images; it has one small image URL
 * getter and two large ones, all reading the first image.
 */
package com.quaberio.data;

import java.io.Serializable;

public class ProgramData implements Serializable
{
    public long id;
	public String title = "";
	public String text = "";
	public String day_time = "";
	public String type = "";
    public ImageData[] image;


    public String getImageUrl()
    {
        if (image != null && image.length > 0)
        {
            // Order is sma, then med, then ori, with "" when nothing is set.
            return image[0].sma != null && image[0].sma.length() > 0 ? image[0].sma : image[0].med != null && image[0].med.length() > 0 ? image[0].med : image[0].ori != null ? image[0].ori : "";
        }
        return "";
    }

    public String getOriImageUrl()
    {
        if (image != null && image.length > 0)
        {
            // Order is ori, then med, then sma returned as it is, so the result is null when ori
            // and med are empty and sma is null.
            return image[0].ori != null && image[0].ori.length() > 0 ? image[0].ori : image[0].med != null && image[0].med.length() > 0 ? image[0].med : image[0].sma;
        }
        return "";
    }

    /**
     * Same fallback order and the same null case as getOriImageUrl, so both give the same URL.
     */
    public String getBigImageUrl()
    {
        if (image != null && image.length > 0)
        {
            return image[0].ori != null && image[0].ori.length() > 0 ? image[0].ori : image[0].med != null && image[0].med.length() > 0 ? image[0].med : image[0].sma;
        }
        return "";
    }
}
