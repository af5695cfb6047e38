package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for ExoPlayer 2's SimpleExoPlayer. Decodes nothing: it reads the source's HTTP stream on a
// worker thread and reports READY once data arrives, or an error, on the source's event handler.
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
		if (!playWhenReady || mSource == null || mStarted)
			return;
		mStarted = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				load();
			}
		}).start();
	}

	public void stop() {
		mStopped = true;
		HttpURLConnection connection = mConnection;
		if (connection != null)
			connection.disconnect();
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
			report(null);
			// consume the stream as playback would, until stopped or ended
			while (!mStopped && in.read(buffer) >= 0) {
			}
		} catch (IOException e) {
			report(new ExoPlaybackException(e));
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}

	// error null means ready; nothing is reported once stopped
	private void report(final ExoPlaybackException error) {
		mSource.getEventHandler().post(new Runnable() {
			@Override
			public void run() {
				if (mStopped)
					return;
				for (Player.EventListener listener : mListeners) {
					if (error == null)
						listener.onPlayerStateChanged(true, STATE_READY);
					else
						listener.onPlayerError(error);
				}
			}
		});
	}
}
