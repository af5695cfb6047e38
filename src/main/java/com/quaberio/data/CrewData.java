/*
 * Crew member profile read from cached JSON, with contact fields and photos.
 * MySharedPref.getCrewData drops any entry whose getImageUrl is empty.
 */
package com.quaberio.data;

import java.io.Serializable;

public class CrewData implements Serializable
{
    public long id;
	public String email;
	public String name;
    public String nickname;
    public String birthdate;
    public String interest;
    public String instagram;
    public String favorite_singer_band;
    public String motto;
    public String about_me;
    public String facebook;
    public String twitter;
    public String telp;
    public String pinbb;
    public String misc;
    public ImageData[] photo;

    public String getImageUrl()
    {
        if (photo != null && photo.length > 0)
        {
            // Tries sma, then med, then ori, and returns "" when none is set, so the result is
            // never null.
            return photo[0].sma != null && photo[0].sma.length() > 0 ? photo[0].sma : photo[0].med != null && photo[0].med.length() > 0 ? photo[0].med : photo[0].ori != null ? photo[0].ori : "";
        }
        return "";
    }
}
