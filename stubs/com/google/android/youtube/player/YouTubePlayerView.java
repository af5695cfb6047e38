package com.google.android.youtube.player;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

// Stand-in for the YouTube Android Player API's YouTubePlayerView. Like the library it works only
// beside the YouTube app; its player shows the cued video id as text instead of playing it.
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
	private static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// reports asynchronously, once the view is attached
	@Override
	public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
		post(new Runnable() {
			@Override
			public void run() {
				try {
					// Only presence is checked; the real API also rejects outdated or disabled
					// YouTube apps.
					getContext().getPackageManager().getPackageInfo(YOUTUBE_PACKAGE, 0);
				} catch (PackageManager.NameNotFoundException e) {
					listener.onInitializationFailure(YouTubePlayerView.this, YouTubeInitializationResult.SERVICE_MISSING);
					return;
				}
				final TextView text = new TextView(getContext());
				addView(text);
				listener.onInitializationSuccess(YouTubePlayerView.this, new YouTubePlayer() {
					@Override
					public void cueVideo(String videoId) {
						text.setText(videoId);
					}
				}, false);
			}
		});
	}
}
