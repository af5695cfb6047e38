/*
 * Video entry with a YouTube field; every string starts empty.
 */
package com.quaberio.data;

import java.io.Serializable;

public class VideoData implements Serializable
{
    public int id;
	public String type = "";
	public String title = "";
	public String text = "";
	public String image = "";
	public String youtube = "";
}
