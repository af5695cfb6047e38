/*
 * One image in small, medium and original sizes, each a URL.
 */
package com.quaberio.data;

import java.io.Serializable;

public class ImageData implements Serializable
{
	public String sma;
	public String med;
	public String ori;
}
