/*
 * Netcast episode with text, audio links and images; getImageUrl gives a thumbnail-first URL, or
 * "" when there is none.
 */
package com.quaberio.data;

public class NetcastData
{
    public long id;
	public String title = "";
	public String text = "";
    public ImageData[] image;
    public String rtmp;
    public String mp3 = "";

    /**
     * Starts false; Gson writes it too when the list is cached.
     */
    public boolean mIsShowFull = false;

    public String getImageUrl()
    {
        if (image != null && image.length > 0)
        {
            return image[0].sma != null && image[0].sma.length() > 0 ? image[0].sma : image[0].med != null && image[0].med.length() > 0 ? image[0].med : image[0].ori != null ? image[0].ori : "";
        }
        return "";
    }
}
