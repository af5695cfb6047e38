/*
 * Works like MyVideoPlayer, but has no title text or close button. On initialization failure it
 * hands off to the YouTube app or the web viewer without finishing itself.
 */
package com.quaberio.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.quaberio.data.SharedData;
import com.quaberio.ebsfm.R;
import com.quaberio.tools.Utils;

public class MyVideoPlayer2 extends YouTubeBaseActivity 
implements YouTubePlayer.OnInitializedListener{

	private final String TAG = "VideoPlayerActivity";
	private String mVideoId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
				
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		// Requested after super.onCreate but before setContentView, as the platform requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_player);

		String videoUrl = getIntent().getAction(); 
		mVideoId = Utils.getYoutubeVideoId(videoUrl);		
		
		YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_view);
		youTubePlayerView.initialize(SharedData.YOUTUBE_DEVELOPER_KEY, this);
		
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider,
			YouTubeInitializationResult errorReason) {

		Log.d(TAG, "onInitializationFailure "+errorReason.toString());

		String url = "http://www.youtube.com/embed/"+mVideoId;

		// try to use youtube native app, if not found then default is youtube webviewer
		try
		{
		    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + mVideoId));
		    // This activity is not finished here, so it stays on the back stack and reappears when
		    // the user returns from the YouTube app.
		    startActivity(intent);
		}
		catch (ActivityNotFoundException  e)
		{
			Intent intent = new Intent(this, YoutubeWebViewer.class);
			intent.setAction(url);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
	
	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider,
			YouTubePlayer player, boolean wasRetored) {
		if (!wasRetored) {

			player.cueVideo(mVideoId);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}
