package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

// Stand-in for ExoPlayer 2's DefaultDataSourceFactory: opens http URIs with the user agent
// (java.net, the library's 8 s timeouts); other schemes are not supported.
public final class DefaultDataSourceFactory {
	private static final int TIMEOUT_MS = 8000;
	private final String mUserAgent;

	/**
	 * The meter is ignored here; ExoPlayer reports transfers to it.
	 */
	public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter bandwidthMeter) {
		mUserAgent = userAgent;
	}

	// connected, with a 2xx status, else IOException
	public HttpURLConnection open(Uri uri) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
		connection.setConnectTimeout(TIMEOUT_MS);
		connection.setReadTimeout(TIMEOUT_MS);
		connection.setRequestProperty("User-Agent", mUserAgent);
		int code = connection.getResponseCode();
		if (code / 100 != 2) {
			connection.disconnect();
			throw new IOException("Response code: " + code);
		}
		return connection;
	}
}
