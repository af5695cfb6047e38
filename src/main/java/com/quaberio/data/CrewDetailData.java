/*
 * Full crew profile that MySharedPref caches per theme and id; strings start empty, and two
 * getters pick a small or a large photo URL from the first photo.
 */
package com.quaberio.data;

import java.io.Serializable;

public class CrewDetailData implements Serializable
{
    public long id;
	public String email = "";
	public String name = "";
    public String nickname = "";
    public String birthdate = "";
    public String interest = "";
    public String instagram = "";
    public String favorite_singer_band = "";
    public String motto = "";
    public String about_me = "";
    public String facebook = "";
    public String twitter = "";
    public String telp = "";
    public String pinbb = "";
    public ImageData[] photo;

    public String getImageUrl()
    {
        if (photo != null && photo.length > 0)
        {
            // Small first: sma, then med, then ori; a missing or empty photo array gives "".
            return photo[0].sma != null && photo[0].sma.length() > 0 ? photo[0].sma : photo[0].med != null && photo[0].med.length() > 0 ? photo[0].med : photo[0].ori != null ? photo[0].ori : "";
        }
        return "";
    }

    public String getOriImageUrl()
    {
        if (photo != null && photo.length > 0)
        {
            // Large first: ori, then med, then sma; unlike the small getter, sma is returned as it
            // is, so the result is null when ori and med are empty and sma is null.
            return photo[0].ori != null && photo[0].ori.length() > 0 ? photo[0].ori : photo[0].med != null && photo[0].med.length() > 0 ? photo[0].med : photo[0].sma;
        }
        return "";
    }
}
