/*
 * Fetches photo postings for the current theme on a worker thread, mapping the response's
 * "posting" array to PhotoData, caching it per theme with setGalleryData and then notifying the
 * listener. A failure during the request or parsing leaves the listener with null; a failure only
 * in the cache write still delivers the parsed list.
 */
package com.quaberio.thread;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaberio.data.MySharedPref;
import com.quaberio.data.PhotoData;
import com.quaberio.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import net.valbevio.streamscraper.util.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetGalleryThread extends Thread {
	private final String TAG = "GetPhotosThread";
	public interface GetGalleryThreadInterface {
		public void onGetGalleryThreadReturned(ArrayList<PhotoData> result);
	}
	
	GetGalleryThreadInterface mInterface;
	MySharedPref pref;

	public GetGalleryThread(Context context, GetGalleryThreadInterface listener) {
		mInterface = listener;
		pref = new MySharedPref(context);
	}

	public void run() {
		super.run();
		
		ArrayList<PhotoData> res = null;
		
		try {
			// Captured before the network call so the result is cached under the theme that
			// requested it.
			int themeId = ThemeManager.mCurrTheme;
			String api = ThemeManager.getGalleryURL();
			String val = HttpCalls.getGETResponseString(api);
			JSONObject objResp = new JSONObject(val);
			JSONArray array = objResp.getJSONArray("posting");
			Gson gson = new Gson();
			res = gson.fromJson(array.toString(), new TypeToken<List<PhotoData>>(){}.getType());
			
			pref.setGalleryData(themeId, res);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mInterface.onGetGalleryThreadReturned(res);
	}
}
