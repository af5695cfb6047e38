package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.IOException;
import java.net.HttpURLConnection;

// Stand-in for ExoPlayer 2's ExtractorMediaSource: the media URI, how to open it and the handler
// the stand-in player reports on.
public final class ExtractorMediaSource {
	private final Uri mUri;
	private final DefaultDataSourceFactory mDataSourceFactory;
	private final Handler mEventHandler;

	// eventListener is unused (the app passes null)
	public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
			Handler eventHandler, Object eventListener) {
		mUri = uri;
		mDataSourceFactory = dataSourceFactory;
		mEventHandler = eventHandler;
	}

	public HttpURLConnection open() throws IOException {
		return mDataSourceFactory.open(mUri);
	}

	public Handler getEventHandler() {
		return mEventHandler;
	}
}
