package com.quaberio.tools;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;

import net.valbevio.streamscraper.util.HttpCalls;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
	private static final String TAG = "Utils";
	/**
	 * Matches the text just before the ID; only the first match is used.
	 */
	private static final Pattern YOUTUBE_ID_PREFIX = Pattern.compile("[?&]v=|youtu\\.be/|/embed/");

	/**
	 * The text of an HTML fragment without its tags, trimmed; "" for null.
	 */
	public static String formatHTML(String html) {
		if (html == null)
			return "";
		return Html.fromHtml(html).toString().trim();
	}

	/**
	 * Takes "...watch?v=ID", "youtu.be/ID", ".../embed/ID" or a bare ID, and drops what follows the
	 * ID (&, ?, # or /).
	 */
	public static String getYoutubeVideoId(String url) {
		Matcher m = YOUTUBE_ID_PREFIX.matcher(url);
		String id = m.find() ? url.substring(m.end()) : url;
		return id.split("[&?#/]")[0];
	}

	public static int convertDiptoPix(Context context, int dp) {
		// At density 2.0, 3 dp gives 6 px; a fractional result is truncated, not rounded.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * The asset's text as UTF-8; "" if it cannot be read.
	 */
	public static String readFileAsset(Context context, String fileName) {
		try {
			InputStream is = context.getAssets().open(fileName);
			// Decoded as UTF-8 whatever the device charset.
			String text = new String(HttpCalls.readStream(is), "UTF-8");
			is.close();
			return text;
		} catch (Exception e) {
			Log.e(TAG, "readFileAsset " + fileName + ": " + e);
			return "";
		}
	}
}
