package com.quaberio.ebsfm;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quaberio.stratofm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "strato";
  public static final int VERSION_CODE = 35;
  public static final String VERSION_NAME = "2.1";
  public static final String STOP_ACTION = "strato.STOP_ACTION";
  public static final String METADATA_ACTION = "strato.METADATA";
  public static final String AUDIO_VOLUME_ACTION = "strato.AUDIO_VOLUME_ACTION";
  public static final String AUDIO_STREAM_ACTION = "strato.AUDIO_STREAM";
  public static final int DEFAULT_THEME = 4;
  public static final boolean SPLASH_BG = false;
  public static final String SPLASH_BG_COLOR = "#6b2925";
}
