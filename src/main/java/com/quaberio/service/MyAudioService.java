/*
 * Runs a background Android service that streams audio from the static URL, first through
 * ExoPlayer and, after an ExoPlayer error, through the platform MediaPlayer. Commands arrive as
 * intent actions in onStartCommand: start streaming, set the music volume or stop. Both players
 * send their ready signal to onPrepared(), which marks the shared static mode as playing,
 * broadcasts success and restarts a thread that scrapes stream metadata every five seconds. Player
 * objects and mode are static fields, and a phone-state listener stops playback during a call and
 * restarts it with a new start command when the call ends. Progress reaches receivers as
 * AUDIO_STREAM_ACTION broadcasts with extras such as SHOW_LOADING, SUCCESS, error, STOPPED and
 * COMPLETED.
 */
package com.quaberio.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.quaberio.ebsfm.BuildConfig;
import com.quaberio.ebsfm.R;
import com.quaberio.main.MainActivity;
import com.quaberio.theme.ThemeManager;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import net.valbevio.streamscraper.ScrapeException;
import net.valbevio.streamscraper.Scraper;
import net.valbevio.streamscraper.Stream;
import net.valbevio.streamscraper.scraper.ShoutCastScraper;

public class MyAudioService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnCompletionListener {
	private static final String TAG = "MyAudioService";
	public static final String AUDIO_STREAM_ACTION = BuildConfig.AUDIO_STREAM_ACTION;
	public static final String AUDIO_VOLUME_ACTION = BuildConfig.AUDIO_VOLUME_ACTION;
	public static final String STOP_ACTION = BuildConfig.STOP_ACTION;
	public static final String METADATA_ACTION = BuildConfig.METADATA_ACTION;

	/**
	 * Points at the most recently created instance; onCreate uses it to silence the previous
	 * listener, and the phone listener calls stopPlayer through it.
	 */
	private static MyAudioService msAudioService;
	private static Context msContext;
	/**
	 * This class only reads it; both players and the metadata thread use whatever value it holds
	 * when they run.
	 */
	public static String URL = null;
	public static final int PLAYER_STOP = 0;
	public static final int PLAYER_LOADING = 1;
	public static final int PLAYER_PLAYING = 2;
	/**
	 * Holds PLAYER_STOP, PLAYER_LOADING or PLAYER_PLAYING: loading is set in initiMediaPlayer,
	 * playing in onPrepared, and stop by onError and the stop methods.
	 */
	public static int msPlayerMode;
	/**
	 * Created only by doBackupWithMediaPlayer; initiMediaPlayer and doBackupWithMediaPlayer each
	 * release the other player first, so after either one only one player object remains.
	 */
	public static MediaPlayer mediaPlayer; // for backup player
	TelephonyManager telephonyManager;
	public static SimpleExoPlayer exoPlayer;
	public static MetaDataDownloader mMetaDataDownloader;
	/**
	 * Written from the metadata thread with the last stream of each scrape.
	 */
	public static Stream mLastStream;
	private final int RETRY_TIME = 10; // try 10 times
	private int mCurrRetryTime = 0;
	/**
	 * Used as the pause between metadata polls, 5000 ms.
	 */
	private final long DELAY_RETRY = 5 * 1000; // 5 secs
	public static final int NOTIFICATION_ID = 234211213;
	NotificationManager notificationManager;
	/**
	 * Created with the service, so it is bound to the thread that constructs it;
	 * ExtractorMediaSource is given it for event delivery.
	 */
	private Handler mHandler = new Handler();
	boolean isGettingCallbacks = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Loading counts as playing: mode 1 (PLAYER_LOADING) returns true, only mode 0 returns false.
	 */
	public static boolean isMediaPlaying() {
		Log.e(TAG, "@@@ isMediaPlaying mode=" + msPlayerMode);
		return msPlayerMode != PLAYER_STOP;
	}

	public static void createDirectory(String dir) throws Exception {
		File galleryFileDir = new File(dir);
		// mkdirs runs only when the path is missing, so an existing directory returns without
		// error; the exception is thrown only when creation fails.
		if (!galleryFileDir.exists() && !galleryFileDir.mkdirs()) {
			throw new Exception("Please insert sd card");
		}
	}
	// ===========================STREAM START============================

	@Override
	public void onCreate() {
		super.onCreate();
		Log.e(TAG, "onCreate");
		msContext = this;
		// The listener of a service stopped by a call stays registered to restart the stream when
		// the call ends; the new instance's listener takes over from it.
		if (msAudioService != null && msAudioService.telephonyManager != null)
			msAudioService.telephonyManager.listen(msAudioService.phoneStateListener, PhoneStateListener.LISTEN_NONE);
		msAudioService = this;
		setPhoneListener();

		notificationManager = (NotificationManager) msContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system redelivers a sticky service with a null intent after restarting it; that case
		// only keeps the service alive.
		if (intent == null || intent.getAction() == null)
			return START_STICKY;

		String action = intent.getAction();
		Log.e(TAG, "onStartCommand " + action);

		if (action.equals(AUDIO_STREAM_ACTION)) {
			// turn on streaming
			boolean isRetry = intent.getBooleanExtra("retry", false);
			if (!isRetry)
				mCurrRetryTime = 0;

			try {
				initiMediaPlayer();
			} catch (IllegalArgumentException e) {
				System.out.println(e);
				e.printStackTrace();
			} catch (IllegalStateException e) {
				System.out.println(e);
				e.printStackTrace();
			} catch (IOException e) {
				System.out.println(e);
				e.printStackTrace();
			}

		} else if (action.equals(AUDIO_VOLUME_ACTION)) {
			setVolume(intent.getStringExtra("VOLUME"));
		} else if (action.equals(STOP_ACTION)) {
			stopPlayer();
		}

		return START_STICKY;
	}

	private void initiMediaPlayer() throws IllegalArgumentException, IllegalStateException, IOException {
		Log.e(TAG, "initiMediaPlayer " + URL);
		// Set before the broadcast so a receiver checking isMediaPlaying already sees the stream
		// as active.
		msPlayerMode = PLAYER_LOADING;

		Intent intent = new Intent(AUDIO_STREAM_ACTION);
		intent.putExtra("SHOW_LOADING", true);
		sendBroadcast(intent);

		// The previous players are stopped and released before a new one is created, so two
		// instances never play at once.
		if (exoPlayer != null) {
			exoPlayer.stop();
			exoPlayer.release();
			exoPlayer = null;
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		// Measures bandwidth during playback.
		DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

		AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
		DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
		exoPlayer = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), trackSelector);
		exoPlayer.addListener(mExoPlayerEventListener);

		// Produces DataSource instances through which media data is loaded.
		DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getClass().getSimpleName()), bandwidthMeter);
		DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
		// This is the MediaSource representing the media to be played.
		ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(URL), dataSourceFactory, extractorsFactory, mHandler, null);
		exoPlayer.prepare(mediaSource);
		// Playback starts as soon as enough is buffered; the listener then sees playWhenReady true
		// with STATE_READY and calls onPrepared.
		exoPlayer.setPlayWhenReady(true);

		Intent actIntent = new Intent(msContext, MainActivity.class);
		// Tapping the notification opens MainActivity; FLAG_UPDATE_CURRENT reuses an existing
		// pending intent with request code 0.
		PendingIntent pendingIntent = PendingIntent.getActivity(msContext, 0, actIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(msContext);
		builder.setSmallIcon(ThemeManager.getNotificationIcon());
		builder.setContentTitle(getString(R.string.app_name));
		builder.setContentText("Playing...");
		builder.setContentIntent(pendingIntent);

		// The fixed id makes each new start replace the same notification, and stopPlayer cancels
		// it by that id.
		notificationManager.notify(NOTIFICATION_ID, builder.build());

	}

	// falls back to the platform MediaPlayer when ExoPlayer reports an error
	private void doBackupWithMediaPlayer() {
		if (exoPlayer != null) {
			exoPlayer.stop();
			exoPlayer.release();
			exoPlayer = null;
		}
		if (mediaPlayer != null)
			mediaPlayer.release();
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		try {
			Log.e(TAG, "!!!!!!!!!TRIED WITH MEDIA PLAYER URL=" + URL);
			mediaPlayer.setDataSource(URL);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnCompletionListener(this);

			// prepareAsync returns at once; the MediaPlayer later calls onPrepared(MediaPlayer),
			// which starts it, or onError.
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {

				@Override
				public boolean onInfo(MediaPlayer mp, int what, int extra) {
					return false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			// Any setup failure, such as a bad data source, is reported like a player error with
			// what and extra both 0.
			onError(mediaPlayer, 0, 0);
		}
	}

	public void onPrepared() {
		Log.e(TAG, "*****onPrepared");
		if (exoPlayer != null)
			Log.e(TAG, "onPrepared with exoPlayer");
		if (mediaPlayer != null)
			Log.e(TAG, "onPrepared with mediaPlayer");

		if (mediaPlayer == null && exoPlayer == null) {
			Log.e(TAG, "onPrepared ---false callback");
			// if this is being called without exoplayer or mediaplayer, its a false callback.
			return;
		}

		// Success resets the retry counter and moves the mode from loading to playing.
		isGettingCallbacks = true;
		mCurrRetryTime = 0;
		msPlayerMode = PLAYER_PLAYING;
		Intent intent = new Intent(AUDIO_STREAM_ACTION);
		intent.putExtra("SUCCESS", true);
		sendBroadcast(intent);

		// restart the metadata polling thread

		if (mMetaDataDownloader != null) {
			Log.e(TAG, "onPrepared --metadownloader STOP!!");
			// quit!
			mMetaDataDownloader.mIsStopped = true;
			mMetaDataDownloader = null;
		} else {
			Log.e(TAG, "onPrepared --metadownloader is null!!");
		}

		mMetaDataDownloader = new MetaDataDownloader();
		mMetaDataDownloader.start();
	}

	// polls the stream's metadata until stopped
	private class MetaDataDownloader extends Thread {
		public volatile boolean mIsStopped = false;

		@Override
		public void run() {
			super.run();
			while (!mIsStopped) {
				Log.e(TAG, "**MetaDataDownloader*** mIsStopped=" + mIsStopped);
				Scraper scraper = new ShoutCastScraper();
				try {
					// The URL is reread on every pass, so a change is picked up on the next poll;
					// scrape or URI errors are printed and the loop carries on.
					List<Stream> streams = scraper.scrape(new URI(URL));
					for (Stream stream : streams) {
						// assume there was just 1 stream?
						mLastStream = stream;
						Log.e(TAG, stream.toString());
						Intent intent = new Intent(METADATA_ACTION);
						intent.putExtra("stream", stream);
						sendBroadcast(intent);

					}
				} catch (ScrapeException e1) {
					e1.printStackTrace();
				} catch (URISyntaxException e1) {
					e1.printStackTrace();
				}
				try {
					// The sleep sits outside the scrape try, so a failed scrape still waits five
					// seconds; an interrupt is printed and does not end the loop, only mIsStopped
					// does.
					Thread.sleep(DELAY_RETRY);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			Log.e(TAG, "@@@@**MetaDataDownloader*** mIsStopped=" + mIsStopped);
		}
	}

	// ==LISTENERS FOR EXOPLAYER===========================================================================
	Player.EventListener mExoPlayerEventListener = new Player.EventListener() {

		@Override
		public void onTimelineChanged(Timeline timeline, Object manifest) {
		}

		@Override
		public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

		}

		@Override
		public void onLoadingChanged(boolean isLoading) {
		}

		@Override
		public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
			Log.e(TAG, "@@@@@@@@@@@@@@ onPlayerStateChanged playWhenReady=" + playWhenReady + ", playbackState=" + playbackState + " @@@@@@@@@@");

			// This fires on every state change (buffering, ready, ended); only READY means the
			// stream plays.
			if (playWhenReady && playbackState == Player.STATE_READY)
				onPrepared();

		}

		@Override
		public void onRepeatModeChanged(int repeatMode) {

		}

		@Override
		public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

		}

		@Override
		public void onPlayerError(ExoPlaybackException error) {
			// Every ExoPlayer error switches this stream to MediaPlayer; ExoPlayer is not tried
			// again until the next start command.
			doBackupWithMediaPlayer();
		}

		@Override
		public void onPositionDiscontinuity(int reason) {
		}

		@Override
		public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

		}

		@Override
		public void onSeekProcessed() {

		}

	};

	// ========================END EXO PLAYER EVENT LISTENERS===================================================================

	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e(TAG, "MediaPlayer onError");
		// Marks the stream stopped and sends the error text; the players are left as they are.
		msPlayerMode = PLAYER_STOP;

		Intent intent = new Intent(AUDIO_STREAM_ACTION);
		intent.putExtra("error", getString(R.string.error_streaming));
		sendBroadcast(intent);

		// Returning false makes MediaPlayer also call onCompletion, so receivers get a COMPLETED
		// broadcast after the error.
		return false;
	}

	// ===========================STREAM END============================

	@Override
	public void onPrepared(MediaPlayer mediaplayer) {
		// Start playback
		mediaplayer.start();
		// Routes MediaPlayer readiness into the same onPrepared() that ExoPlayer's READY state
		// uses.
		onPrepared();
	}

	private void setVolume(String volume) {
		Log.e(TAG, "!!!!!!!!!!setVolume " + volume);
		// The string must hold an integer; it is applied as the music stream index, and flags 0
		// means no volume UI is shown.
		int vol = Integer.parseInt(volume);
		AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
	}

	/**
	 * Static so it can run without the instance; it releases both players and resets the mode, but
	 * leaves the metadata thread, notification and service running.
	 */
	public static void quicklyStopPlayer() {
		Log.e(TAG, "quicklyStopPlayer");
		if (exoPlayer != null) {
			exoPlayer.stop();
			exoPlayer.release();
			exoPlayer = null;
		}
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}

		msPlayerMode = PLAYER_STOP;
	}

	/**
	 * Stops the metadata thread, clears the notification, releases the players, ends the service
	 * and then tells receivers playback stopped.
	 */
	private void stopPlayer() {
		Log.e(TAG, "*****stopPlayer******");
		if (mMetaDataDownloader != null) {
			Log.e(TAG, "stopPlayer --metadownloader STOP!!");
			// quit!
			mMetaDataDownloader.mIsStopped = true;
			mMetaDataDownloader = null;
		} else {
			Log.e(TAG, "stopPlayer --metadownloader is null!!");
		}
		notificationManager.cancel(NOTIFICATION_ID);
		quicklyStopPlayer();

		msPlayerMode = PLAYER_STOP;

		// The phone listener registered in onCreate stays active after this, which is what lets a
		// finished call restart the stream.
		stopSelf();

		Intent intent = new Intent(AUDIO_STREAM_ACTION);
		intent.putExtra("STOPPED", true);
		sendBroadcast(intent);

	}

	@Override
	public void onDestroy() {
		Log.e(TAG, "onDestroy");
	}

	private void setPhoneListener() {
		Log.e(TAG, "setPhoneListener");
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager != null) {
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

	PhoneStateListener phoneStateListener = new PhoneStateListener() {
		// Remembers whether the current call interrupted playback, so call-end knows whether to
		// resume.
		private boolean isPreviouslyPlaying;

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			if (state == TelephonyManager.CALL_STATE_RINGING) {
				Log.e(TAG, "#####################CALL_STATE_RINGING#####################");
				// Loading counts too: a ring during buffering stops the stream and marks it for
				// resumption.
				if (msPlayerMode != PLAYER_STOP) {
					Log.e(TAG, "-stop player");
					isPreviouslyPlaying = true;
					msAudioService.stopPlayer();
				} else {
					Log.e(TAG, "-not playing. ignore");
					isPreviouslyPlaying = false;
				}
			} else if (state == TelephonyManager.CALL_STATE_IDLE) {
				Log.e(TAG, "#########################CALL_STATE_IDLE########################");
				// Resumes by starting the service again with AUDIO_STREAM_ACTION and the current
				// URL, without the retry extra.
				if (isPreviouslyPlaying) {
					Log.e(TAG, "-play now!!!!!");
					isPreviouslyPlaying = false;
					// resume player

					Intent intent = new Intent(msContext, MyAudioService.class);
					intent.setAction(MyAudioService.AUDIO_STREAM_ACTION);
					startService(intent);

				} else {
					Log.e(TAG, "-previous not play!!!!!");
				}
			} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
				// A call is dialing, active or on hold
				Log.e(TAG, "#######################CALL_STATE_OFFHOOK##################");
				// Unlike ringing, a not-playing offhook leaves the flag as it is: ringing while
				// playing sets it to true and stops, offhook then sees PLAYER_STOP and keeps true,
				// and idle restarts the stream.
				if (msPlayerMode != PLAYER_STOP) {
					Log.e(TAG, "-stop player");
					isPreviouslyPlaying = true;
					msAudioService.stopPlayer();
				} else {
					Log.e(TAG, "-not playing. ignore");
				}
			} else
				Log.e(TAG, "#######################" + state + "##################");
			super.onCallStateChanged(state, incomingNumber);
		}
	};

	/**
	 * Also reached after onError returns false, so COMPLETED can follow an error broadcast.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.e(TAG, "##########onCompletion##########");
		Intent intent = new Intent(AUDIO_STREAM_ACTION);
		intent.putExtra("COMPLETED", true);
		sendBroadcast(intent);

	}

}
