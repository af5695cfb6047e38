/*
 * Caches settings and server content in one private SharedPreferences file named "EBS". Each
 * content list is stored as a Gson JSON string under a key made of a type prefix plus the theme
 * number. Setters write through one shared Editor and commit at once; getters read the string
 * back, return an empty list, or null for single objects, when nothing is stored, and otherwise
 * parse it. The crew and banner getters also drop entries that have no image URL. A null Context
 * leaves both fields null, so any later call throws NullPointerException.
 */
package com.quaberio.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MySharedPref
{
    private final String TAG = "MySharedPref";
    private SharedPreferences mSharedPreferences;
    /**
     * One Editor is created up front and reused by every setter; each put is followed by commit,
     * so the value is on disk before the setter returns.
     */
    private SharedPreferences.Editor mEditor;
    private static final String PRIVACY_POLICY = "privacyPolicy";
    private static final String EQUALIZER_BAND_INDEX = "band_index";
    private static final String CHART = "chart";
    private static final String CREW = "crew";
    private static final String CREW_DETAIL = "crew_detail";
    private static final String EVENTS = "events";
    private static final String NEWS = "news";
    private static final String GALLERY = "gallery";
    private static final String PROGRAM = "program";
    private static final String VIDEO = "video";
    private static final String NETCAST = "netcast";
    private static final String SOCIAL = "social";
    private static final String BANNER = "banner";
    private static final String MOBILE_THEME = "mobileTheme";
    
    public MySharedPref(Context context)
    {
        if (context != null)
        {
            // MODE_PRIVATE keeps the file readable only by this app.
            mSharedPreferences = context.getSharedPreferences("EBS", Context.MODE_PRIVATE);
            mEditor = mSharedPreferences.edit();
        }
    }

    public boolean isHasAgreePrivacyPolicy()
    {
        // Reads false when the key has never been written.
        return mSharedPreferences.getBoolean(PRIVACY_POLICY, false);
    }

    public void setHasAgreePrivacyPolicy(boolean val)
    {
        mEditor.putBoolean(PRIVACY_POLICY, val);
        mEditor.commit();
    }


    /**
     * Each band has its own key, "band_index" plus the band number, so band 3 uses "band_index3";
     * a band never set reads as 0.
     */
    public short getBandLevel(short equalizerBandIndex)
    {
        // Stored as an int and narrowed back to short; setBandLevel only writes shorts, so the
        // cast loses nothing.
        return (short) mSharedPreferences.getInt(EQUALIZER_BAND_INDEX + equalizerBandIndex, 0);
    }

    public void setBandLevel(short equalizerBandIndex, short val)
    {
        mEditor.putInt(EQUALIZER_BAND_INDEX + equalizerBandIndex, val);
        mEditor.commit();
    }

    /**
     * Key is "chart" plus the theme, so theme 2 reads "chart2"; a missing key gives "" and so a
     * new empty list.
     */
    public ArrayList<ChartData> getChartData(int theme)
    {
        String val = mSharedPreferences.getString(CHART + theme, "");
        ArrayList<ChartData> list;
        if (val.length() > 0)
        {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ChartData objects rather than maps, and Gson's default List type is ArrayList, which
            // makes the assignment work.
            list = gson.fromJson(val, new TypeToken<List<ChartData>>()
            {
            }.getType());
        }
        else
        {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Passing a null list stores the JSON text "null", which the getter then parses back to null
     * instead of an empty list.
     */
    public void setChartData(int theme, ArrayList<ChartData> chartData)
    {
        Gson gson = new Gson();
        mEditor.putString(CHART + theme, gson.toJson(chartData));
        mEditor.commit();
    }


    /**
     * One record per theme and crew id under a key such as "crew_detail2-15" for theme 2 and id
     * 15; returns null when none is stored, so callers must check for null.
     */
    public CrewDetailData getCrewDetailData(int theme, int id)
    {
        String val = mSharedPreferences.getString(CREW_DETAIL + theme + "-" + id, "");
        CrewDetailData data;
        if (val.length() > 0)
        {
            Gson gson = new Gson();
            data = gson.fromJson(val, CrewDetailData.class);
        }
        else
        {
            data = null;
        }
        return data;
    }

    /**
     * The order of arguments differs from the getter: theme, then data, then id.
     */
    public void setCrewDetailData(int theme, CrewDetailData data, int id)
    {
        Gson gson = new Gson();
        mEditor.putString(CREW_DETAIL + theme + "-" + id, gson.toJson(data));
        mEditor.commit();
    }

    /**
     * Stored like the other lists, but on read keeps only non-null entries with a non-empty image
     * URL; the stored JSON is not filtered, so each read filters again.
     */
    public ArrayList<CrewData> getCrewData(int theme)
    {
        String val = mSharedPreferences.getString(CREW + theme, "");
        ArrayList<CrewData> list;
        if (val.length() > 0)
        {
            Gson gson = new Gson();
            ArrayList<CrewData> res = gson.fromJson(val, new TypeToken<List<CrewData>>()
            {
            }.getType());
            list = new ArrayList<>();
            for (CrewData curr : res)
            {
                // CrewData.getImageUrl falls back to "" and never returns null, so the length
                // check does the filtering.
                if (curr != null && curr.getImageUrl() != null && curr.getImageUrl().length() > 0)
                {
                    list.add(curr);
                }
            }
        }
        else
        {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setCrewData(int theme, ArrayList<CrewData> crewData)
    {
        Gson gson = new Gson();
        mEditor.putString(CREW + theme, gson.toJson(crewData));
        mEditor.commit();
    }

    /**
     * Events and news share the NewsEventData type but use separate keys, "events" and "news", so
     * the two lists for one theme never overwrite each other.
     */
    public ArrayList<NewsEventData> getEventData(int theme)
    {
        String val = mSharedPreferences.getString(EVENTS + theme, "");
        ArrayList<NewsEventData> list;
        if (val.length() > 0)
        {
            Gson gson = new Gson();
            list = gson.fromJson(val, new TypeToken<List<NewsEventData>>()
            {
            }.getType());
        }
        else
        {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setEventData(int theme, ArrayList<NewsEventData> eventData)
    {
        Gson gson = new Gson();
        mEditor.putString(EVENTS + theme, gson.toJson(eventData));
        mEditor.commit();
    }

    public ArrayList<NewsEventData> getNewsData(int theme)
    {
        String val = mSharedPreferences.getString(NEWS + theme, "");
        ArrayList<NewsEventData> list;
        if (val.length() > 0)
        {
            Gson gson = new Gson();
            list = gson.fromJson(val, new TypeToken<List<NewsEventData>>()
            {
            }.getType());
        }
        else
        {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setNewsData(int theme, ArrayList<NewsEventData> newsData)
    {
        Gson gson = new Gson();
        mEditor.putString(NEWS + theme, gson.toJson(newsData));
        mEditor.commit();
    }

    /**
     * The "gallery" key stores PhotoData records, not GalleryData.
     */
    public ArrayList<PhotoData> getGalleryData(int theme)
    {
        String val = mSharedPreferences.getString(GALLERY + theme, "");
        ArrayList<PhotoData> list;
        if (val.length() > 0)
        {
            Gson gson = new Gson();
            list = gson.fromJson(val, new TypeToken<List<PhotoData>>()
            {
            }.getType());
        }
        else
        {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setGalleryData(int theme, ArrayList<PhotoData> galleryData)
    {
        Gson gson = new Gson();
        mEditor.putString(GALLERY + theme, gson.toJson(galleryData));
        mEditor.commit();
    }

    /**
     * The video, netcast, program and social getters follow the chart pattern, each with its own
     * key prefix plus the theme.
     */
    public ArrayList<VideoData> getVideoData(int theme)
    {
        String val = mSharedPreferences.getString(VIDEO + theme, "");
        ArrayList<VideoData> list;
        if (val.length() > 0)
        {
            Gson gson = new Gson();
            list = gson.fromJson(val, new TypeToken<List<VideoData>>()
            {
            }.getType());
        }
        else
        {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setVideoData(int theme, ArrayList<VideoData> videoData)
    {
        Gson gson = new Gson();
        mEditor.putString(VIDEO + theme, gson.toJson(videoData));
        mEditor.commit();
    }

    public ArrayList<NetcastData> getNetcastData(int theme)
    {
        String val = mSharedPreferences.getString(NETCAST + theme, "");
        ArrayList<NetcastData> list;
        if (val.length() > 0)
        {
            Gson gson = new Gson();
            list = gson.fromJson(val, new TypeToken<List<NetcastData>>()
            {
            }.getType());
        }
        else
        {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setNetcastData(int theme, ArrayList<NetcastData> netcastData)
    {
        Gson gson = new Gson();
        mEditor.putString(NETCAST + theme, gson.toJson(netcastData));
        mEditor.commit();
    }

    public ArrayList<ProgramData> getProgramData(int theme)
    {
        String val = mSharedPreferences.getString(PROGRAM + theme, "");
        ArrayList<ProgramData> list;
        if (val.length() > 0)
        {
            Gson gson = new Gson();
            list = gson.fromJson(val, new TypeToken<List<ProgramData>>()
            {
            }.getType());
        }
        else
        {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setProgramData(int theme, ArrayList<ProgramData> programData)
    {
        Gson gson = new Gson();
        mEditor.putString(PROGRAM + theme, gson.toJson(programData));
        mEditor.commit();
    }

    public ArrayList<SocialMedia> getSocialMediaData(int theme)
    {
        String val = mSharedPreferences.getString(SOCIAL + theme, "");
        ArrayList<SocialMedia> list;
        if (val.length() > 0)
        {
            Gson gson = new Gson();
            list = gson.fromJson(val, new TypeToken<List<SocialMedia>>()
            {
            }.getType());
        }
        else
        {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setSocialMediaData(int theme, ArrayList<SocialMedia> socialMediaData)
    {
        Gson gson = new Gson();
        mEditor.putString(SOCIAL + theme, gson.toJson(socialMediaData));
        mEditor.commit();
    }

    /**
     * Like getCrewData, keeps only banners with a non-empty image URL; for banners that URL is
     * resolved original size first.
     */
    public ArrayList<BannerData> getBannerData(int theme)
    {
        String val = mSharedPreferences.getString(BANNER + theme, "");
        ArrayList<BannerData> list;
        if (val.length() > 0)
        {
            // Logs the whole stored JSON at error level on every read.
            Log.e(TAG, "getBannerData " + val);
            Gson gson = new Gson();
            ArrayList<BannerData> res = gson.fromJson(val, new TypeToken<List<BannerData>>()
            {
            }.getType());
            list = new ArrayList<>();
            for (BannerData curr : res)
            {
                if (curr != null && curr.getImageUrl() != null && curr.getImageUrl().length() > 0)
                {
                    list.add(curr);
                }
            }
        }
        else
        {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setBannerData(int theme, ArrayList<BannerData> bannerData)
    {
        Gson gson = new Gson();
        mEditor.putString(BANNER + theme, gson.toJson(bannerData));
        mEditor.commit();
    }

    /**
     * One theme object per theme number, null when absent, so callers must check for null before
     * using the MobileThemeData lookups.
     */
    public MobileThemeData getMobileThemeData(int theme)
    {
        String val = mSharedPreferences.getString(MOBILE_THEME + theme, "");
        MobileThemeData data;
        if (val.length() > 0)
        {
            Gson gson = new Gson();
            data = gson.fromJson(val, MobileThemeData.class);
        }
        else
        {
            data = null;
        }
        return data;
    }

    public void setMobileThemeData(int theme, MobileThemeData mobileThemeData)
    {
        Gson gson = new Gson();
        mEditor.putString(MOBILE_THEME + theme, gson.toJson(mobileThemeData));
        mEditor.commit();
    }

}
