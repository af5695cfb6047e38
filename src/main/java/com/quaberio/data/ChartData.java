/*
 * Chart entry read from cached JSON, holding media links and a playing flag; getImageUrl picks the
 * smallest non-empty image size first.
 */
package com.quaberio.data;

public class ChartData
{
    public long id;
    public String title;
    public String last_week;
    public String this_week;
    public boolean isMusicPlaying;
    public ImageData[] image;
    public String lyrics;
    public String artist;
    public String album;
    public String rtmp;
    public String mp3;
    public String youtube;

    public String getImageUrl()
    {
        if (image != null && image.length > 0)
        {
            // Order is sma, med, then ori; a missing or empty image array gives "", and this never
            // returns null.
            return image[0].sma != null && image[0].sma.length() > 0 ? image[0].sma : image[0].med != null && image[0].med.length() > 0 ? image[0].med : image[0].ori != null ? image[0].ori : "";
        }
        return "";
    }
}
