package com.google.android.exoplayer2.trackselection;

// Stand-in for ExoPlayer 2's DefaultTrackSelector: no tracks are selected.
public class DefaultTrackSelector {
	/**
	 * The factory is ignored here; ExoPlayer uses it for adaptive selections.
	 */
	public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
	}
}
