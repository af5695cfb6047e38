/*
 * Looks up cover and lyric data for one track on a worker thread and passes it to the listener
 * without caching. ThemeManager builds the URL from the artist, title and album given to the
 * constructor. Only the first element of the response's "coverlyrics" array is mapped to
 * CoverLyricData.
 */
package com.quaberio.thread;

import android.util.Log;

import com.google.gson.Gson;
import com.quaberio.data.CoverLyricData;
import com.quaberio.theme.ThemeManager;

import net.valbevio.streamscraper.util.HttpCalls;

import org.json.JSONObject;

public class GetCoverLyricThread extends Thread {
	private final String TAG = "GetCoverLyricThread";
	public interface GetCoverLyricThreadInterface {
		public void onGetCoverLyricThreadReturned(CoverLyricData result);
	}
	
	GetCoverLyricThreadInterface mInterface;
	String mArtist;
	String mTitle;
	String mAlbum;
	public GetCoverLyricThread(GetCoverLyricThreadInterface listener, String artist, String title, String album) {
		mInterface = listener;
		mArtist = artist;
		mTitle = title;
		mAlbum = album;
	}

	public void run() {
		super.run();
		
		CoverLyricData res = null;
		
		try {
			String api = ThemeManager.getCoveryLyricURL(mArtist, mTitle, mAlbum);
			Log.e(TAG, "url=" + api);
			String val = HttpCalls.getGETResponseString(api, false);
			Log.e(TAG, val);
			JSONObject objResp = new JSONObject(val);
			// An empty array makes index 0 throw JSONException, which the catch swallows, leaving
			// the listener with null.
			JSONObject lyricObj = objResp.getJSONArray("coverlyrics").getJSONObject(0);
			Log.e(TAG, "lyricdata=" + lyricObj.toString());
			Gson gson = new Gson();
			res = gson.fromJson(lyricObj.toString(), CoverLyricData.class);
			Log.e(TAG, "lyric=" + res.lyrics);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mInterface.onGetCoverLyricThreadReturned(res);
	}
}
