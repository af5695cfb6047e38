/*
 * Shows one YouTube video in a full-screen activity. The intent's action carries the video URL and
 * its "title" extra carries the caption. The video id is extracted with Utils, and
 * YouTubePlayerView initialization reports back through the success or failure callback. On
 * success the video is cued rather than played. On failure the activity hands off to the YouTube
 * app through a vnd.youtube URI, or to an in-app web viewer with the embed URL when that app is
 * absent.
 */
package com.quaberio.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.quaberio.data.SharedData;
import com.quaberio.ebsfm.R;
import com.quaberio.tools.Utils;

public class MyVideoPlayer extends YouTubeBaseActivity 
implements YouTubePlayer.OnInitializedListener{

	private final String TAG = "VideoPlayerActivity";
	private String mVideoId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
				
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		// Called after super.onCreate but before setContentView, which is the order the platform
		// requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.video_player);
		
		TextView txtTitle = findViewById(R.id.txtTitle);  
		txtTitle.setText(getIntent().getStringExtra("title"));

		ImageButton ibClose = findViewById(R.id.ibClose);
		ibClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		// The video URL arrives as the intent's action string, not as data or an extra.
		String videoUrl = getIntent().getAction(); 

		mVideoId = Utils.getYoutubeVideoId(videoUrl);		

		YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_view);
		// Initialization is asynchronous; its result arrives in one of the two callbacks below.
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
		    startActivity(intent);
		    // finish runs only after the hand-off succeeds. If startActivity throws, the catch
		    // block runs instead and this activity stays beneath the web viewer.
		    finish();
		}
		catch (ActivityNotFoundException  e)
		{
			Intent intent = new Intent(this, YoutubeWebViewer.class);
			intent.setAction(url);
			// CLEAR_TOP removes any activities above an existing YoutubeWebViewer instance in the
			// task, so the viewer is not duplicated on repeated failures.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
	
	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider,
			YouTubePlayer player, boolean wasRetored) {
		// A restored player keeps its previous video and position, so cueing again would reset it.
		// cueVideo loads the video without starting playback.
		if (!wasRetored) {

			player.cueVideo(mVideoId);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}
