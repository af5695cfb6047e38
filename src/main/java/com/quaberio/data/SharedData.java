/*
 * App-wide constants: broadcast action strings, the default theme and the splash color, read from
 * BuildConfig, plus timing values in milliseconds.
 */
package com.quaberio.data;

import android.graphics.Color;

import com.quaberio.ebsfm.BuildConfig;
import com.quaberio.ebsfm.R;

public class SharedData
{
    public static final String METADATA_ACTION = BuildConfig.METADATA_ACTION;
    public static final String AUDIO_STREAM_ACTION = BuildConfig.AUDIO_STREAM_ACTION;
    public static final String AUDIO_VOLUME_ACTION = BuildConfig.AUDIO_VOLUME_ACTION;
    public static final String STOP_ACTION = BuildConfig.STOP_ACTION;
    public static final long AUTO_UPDATE = 5 * 60000;       //5 minute
    /**
     * Time between banner slides in milliseconds, which is five seconds.
     */
    public static final long AUTO_SLIDE_BANNER_TIME = 5000;
    public static final int DEFAULT_THEME = BuildConfig.DEFAULT_THEME;
    public static final String YOUTUBE_DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";

    public static final int SPLASH_LOGO = R.drawable.logo_splash;
    /**
     * Color.parseColor runs when the class first loads and throws IllegalArgumentException if the
     * BuildConfig string is not a valid color, such as "#RRGGBB".
     */
    public static final int SPLASH_BG_COLOR = Color.parseColor(BuildConfig.SPLASH_BG_COLOR);
}
