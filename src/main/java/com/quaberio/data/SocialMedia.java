package com.quaberio.data;

public class SocialMedia
{
    public int id;
	public String type;
	public String name;
	public String url;
	public String icon;

    public void fix()
    {
        icon = icon.replace("http://http://", "http://");
    }
}
