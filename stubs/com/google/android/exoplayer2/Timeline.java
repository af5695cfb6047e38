package com.google.android.exoplayer2;

// Stand-in for ExoPlayer 2's Timeline: only the type, never reported.
public abstract class Timeline {
}
