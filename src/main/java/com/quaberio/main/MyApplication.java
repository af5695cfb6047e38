/*
 * Process-wide application object. Static fields hold the netcast or chart item currently playing
 * and the shared Equalizer, and a map holds analytics trackers. A preferences helper is created in
 * onCreate. getTracker builds each tracker on first request and caches it after that. setEqualizer
 * replaces the equalizer for an audio session and restores saved band levels from that preferences
 * helper.
 */
package com.quaberio.main;

import android.app.Application;
import android.media.audiofx.Equalizer;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.quaberio.data.ChartData;
import com.quaberio.data.MySharedPref;
import com.quaberio.data.NetcastData;
import com.quaberio.ebsfm.R;

import java.util.HashMap;

public class MyApplication extends Application {

    /**
     * Static fields are shared by every component in the process and are lost when the process
     * dies.
     */
    public static NetcastData mCurrPlayNetcastData;
    public static ChartData mCurrPlayChartData;
    public static Equalizer mEqualizer;
	
    private MySharedPref mMySharedPref;
	private final String TAG = "MyApplication";

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    /**
     * Filled on demand by getTracker, with at most one tracker per enum value.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    @Override
    public void onCreate() {
        super.onCreate();
        mMySharedPref = new MySharedPref(this);
        
    }

    /**
     * Synchronized so that two threads cannot both miss the cache and create separate trackers for
     * the same key. All three branches use the same XML config, so each name gets its own Tracker
     * object with identical settings.
     */
    synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            Tracker t;
            if (trackerId == TrackerName.APP_TRACKER) {
            	t = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
            } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
                t = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
            } else {
                t = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
            }

            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }
    
    public void setEqualizer(int audioSessionId)
    {
        // Releases the previous equalizer before replacing it, which frees its native resources.
        if (mEqualizer!=null)
        {
        	mEqualizer.release();
        }
  
        Log.e(TAG, "setEqualizer!!");
      
        // Priority 0, attached to the given audio session and enabled immediately.
        mEqualizer = new Equalizer(0, audioSessionId);
        mEqualizer.setEnabled(true);
        
    	short numberFrequencyBands = mEqualizer.getNumberOfBands();

        final short lowerEqualizerBandLevel = mEqualizer.getBandLevelRange()[0];
        final short upperEqualizerBandLevel = mEqualizer.getBandLevelRange()[1];

        // restore each band level saved in preferences
        for (short i = 0; i < numberFrequencyBands; i++) {
            final short equalizerBandIndex = i;          
            
            // Band indices run from 0 to n-1, so with 5 bands the levels for indices 0 to 4 are
            // read from preferences.
            short lvl  = mMySharedPref.getBandLevel(equalizerBandIndex);
            mEqualizer.setBandLevel(equalizerBandIndex, lvl);

        }
    }
}
