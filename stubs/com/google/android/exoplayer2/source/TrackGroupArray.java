package com.google.android.exoplayer2.source;

// Stand-in for ExoPlayer 2's TrackGroupArray: only the type, never reported.
public final class TrackGroupArray {
}
