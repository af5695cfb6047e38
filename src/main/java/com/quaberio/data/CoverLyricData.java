/*
 * Serializable song record with three artwork sizes and lyrics; every string starts empty rather
 * than null.
 */
package com.quaberio.data;

import java.io.Serializable;

public class CoverLyricData implements Serializable
{
    public int id;
	public String artist = "";
	public String song = "";
    public String album = "";

    public String artwork100 = "";
    public String artwork200 = "";
    public String artwork400 = "";
	public String lyrics = "";
}
