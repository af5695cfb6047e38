package com.google.android.exoplayer2;

// Stand-in for ExoPlayer 2's PlaybackParameters: only the type, never reported.
public final class PlaybackParameters {
}
