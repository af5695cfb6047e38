package com.google.android.youtube.player;

// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: only the result reported.
public enum YouTubeInitializationResult {
	/**
	 * This is the only result here, unlike the player API's many results.
	 */
	SERVICE_MISSING
}
