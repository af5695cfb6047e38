/*
 * Menu row with an id, three text lines, and enabled and station flags; the two constructors
 * differ only in whether enabled is passed in or set to true.
 */
package com.quaberio.data;

public class MenuData
{
    public int mId;
    public String mText;
    public String mSubText;
    public String mBelowText;
    public boolean mIsEnabled = true;
    /**
     * Neither constructor sets this, so it starts false until a caller changes it.
     */
    public boolean mIsStationOn = false;

    public MenuData(int id, String text, String subText, String belowText)
    {
        super();
        mId = id;
        mText = text;
        mSubText = subText;
        mIsEnabled = true;
        mBelowText = belowText;
    }

    public MenuData(int id, String text, String subText, String belowText, boolean enabled)
    {
        super();
        mId = id;
        mText = text;
        mSubText = subText;
        mIsEnabled = enabled;
        mBelowText = belowText;
    }
}
