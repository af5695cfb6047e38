/*
 * One theme entry: id or title selects it; url, text and size are its data.
 */
package com.quaberio.data;

public class MobileThemeItemData
{
    public int id;
    public String title = "";
    public String text = "";
    public String url;
    public int width;
    public int height;
}
