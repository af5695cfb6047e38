package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for ExoPlayer 2's SimpleExoPlayer. Decodes nothing: it reads the source's HTTP stream on a
// worker thread and reports BUFFERING, then READY once data arrives or an error, on the source's
// event handler.
public class SimpleExoPlayer implements Player {
	private final List<Player.EventListener> mListeners = new CopyOnWriteArrayList<Player.EventListener>();
	private ExtractorMediaSource mSource;
	private boolean mStarted;
	private volatile boolean mStopped;
	private volatile HttpURLConnection mConnection;

	SimpleExoPlayer() {
	}

	public void addListener(Player.EventListener listener) {
		mListeners.add(listener);
	}

	public void prepare(ExtractorMediaSource mediaSource) {
		mSource = mediaSource;
	}

	public void setPlayWhenReady(boolean playWhenReady) {
		// False never pauses here, unlike ExoPlayer; only the first true call starts loading.
		if (!playWhenReady || mSource == null || mStarted)
			return;
		mStarted = true;
		report(STATE_BUFFERING, null);
		new Thread(new Runnable() {
			@Override
			public void run() {
				load();
			}
		}).start();
	}

	public void stop() {
		// A stopped player stays silent, even if prepared again.
		mStopped = true;
		HttpURLConnection connection = mConnection;
		if (connection != null)
			connection.disconnect();
	}

	// stops loading and drops the listeners
	public void release() {
		stop();
		mListeners.clear();
	}

	private void load() {
		HttpURLConnection connection = null;
		try {
			connection = mSource.open();
			mConnection = connection;
			InputStream in = connection.getInputStream();
			byte[] buffer = new byte[4096];
			if (in.read(buffer) < 0)
				throw new IOException("No data");
			report(STATE_READY, null);
			// consume the stream as playback would, until stopped or ended
			while (!mStopped && in.read(buffer) >= 0) {
			}
		} catch (IOException e) {
			report(STATE_IDLE, new ExoPlaybackException(e));
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}

	// a state change, or the error if there is one; nothing is reported once stopped
	private void report(final int state, final ExoPlaybackException error) {
		mSource.getEventHandler().post(new Runnable() {
			@Override
			public void run() {
				if (mStopped)
					return;
				for (Player.EventListener listener : mListeners) {
					if (error == null)
						listener.onPlayerStateChanged(true, state);
					else
						listener.onPlayerError(error);
				}
			}
		});
	}
}
