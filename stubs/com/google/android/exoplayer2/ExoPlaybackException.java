package com.google.android.exoplayer2;

// Stand-in for ExoPlayer 2's ExoPlaybackException: wraps the failure that stopped loading.
public final class ExoPlaybackException extends Exception {
	public ExoPlaybackException(Throwable cause) {
		super(cause);
	}
}
