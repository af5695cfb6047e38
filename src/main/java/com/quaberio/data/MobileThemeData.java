/*
 * Theme settings kept as a list of items, looked up by numeric id for the logo, the about-us text
 * and section titles, or by title prefix and width for background images. Each lookup scans
 * mobile_theme in order, takes the first match and returns "" when nothing matches. Each lookup
 * needs mobile_theme to be non-null.
 */
package com.quaberio.data;

public class MobileThemeData
{
    public MobileThemeItemData[] mobile_theme;

    public String getLogoUrl()
    {
        // Id 1 holds the logo, and its url field is returned.
        for (MobileThemeItemData curr : mobile_theme)
        {
            if (curr.id == 1)
            {
                return curr.url;
            }
        }
        return "";
    }

    public String getAboutUsContent()
    {
        for (MobileThemeItemData curr : mobile_theme)
        {
            // Id 10 holds the about-us body in text, not in title.
            if (curr.id == 10)
            {
                return curr.text;
            }
        }
        return "";
    }
    
    public String getHomeTitle()
    {
    	return getTitleForId(11);
    }
    
    public String getAboutUsTitle()
    {
    	return getTitleForId(12);
    }
    
    public String getChartTitle()
    {
    	return getTitleForId(13);
    }
    
    public String getNewsEventTitle()
    {
    	return getTitleForId(14);
    }
    
    public String getCrewTitle()
    {
    	return getTitleForId(15);
    }
    
    public String getProgramTitle()
    {
    	return getTitleForId(16);
    }
    
    public String getNetcastTitle()
    {
    	return getTitleForId(19);
    }
    
    /**
     * Used by all the section title getters; the first item with the given id wins, and "" is
     * returned when no item has it.
     */
    private String getTitleForId(int id)
    {
    	for (MobileThemeItemData curr : mobile_theme)
        {
            if (curr.id == id)
            {
                return curr.title;
            }
        }
        return "";
    }

    public String getActionBgUrl(int screenWidth)
    {
        return getUrlForPrefixAndWidth("logo-bg", screenWidth);
    }

    public String getBackgroundUrl(int screenWidth)
    {
        return getUrlForPrefixAndWidth("bg", screenWidth);
    }

    /**
     * Among items whose title starts with prefix, picks the width that fits the screen best. With
     * widths 480, 1080 and 720 and a screen of 700, 480 is taken first, 1080 replaces it because
     * 480 is too narrow, and 720 then replaces 1080, so 720 is chosen. The "bg" prefix does not
     * match "logo-bg" titles, because startsWith checks the start only.
     */
    private String getUrlForPrefixAndWidth(String prefix, int screenWidth)
    {
        MobileThemeItemData result = null;
        for (MobileThemeItemData curr : mobile_theme)
        {
            if (curr.title.startsWith(prefix))
            {
                if (result == null)
                {
                    result = curr;
                }
                else if (result.width < screenWidth)
                {
                    if (curr.width > result.width)
                    {
                        result = curr;
                    }
                }
                else
                {
                    if (curr.width > screenWidth && curr.width < result.width)
                    {
                        result = curr;
                    }
                }
            }
        }

        return result != null ? result.url : "";
    }
}
