package com.google.android.exoplayer2.trackselection;

// Stand-in for ExoPlayer 2's TrackSelectionArray: only the type, never reported.
public final class TrackSelectionArray {
}
