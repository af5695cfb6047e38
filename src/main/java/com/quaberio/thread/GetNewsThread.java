/*
 * Fetches news postings for the current theme on a worker thread. Like the events fetcher, it maps
 * a "posting" array to NewsEventData, but it uses the news URL and stores the result with
 * setNewsData under the theme. The listener is always called, receiving null if the request or
 * parsing throws.
 */
package com.quaberio.thread;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaberio.data.MySharedPref;
import com.quaberio.data.NewsEventData;
import com.quaberio.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import net.valbevio.streamscraper.util.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetNewsThread extends Thread {
	private final String TAG = "GetNewsThread";
	public interface GetNewsThreadInterface {
		public void onGetNewsThreadReturned(ArrayList<NewsEventData> result);
	}
	
	GetNewsThreadInterface mInterface;
	MySharedPref pref;

	public GetNewsThread(Context context, GetNewsThreadInterface listener) {
		mInterface = listener;
		pref = new MySharedPref(context);
	}

	public void run() {
		super.run();

		ArrayList<NewsEventData> res = null;
		try {				
			// Captured first so the cached list is keyed to the theme in effect when the fetch
			// began.
			int themeId = ThemeManager.mCurrTheme;
			String api = ThemeManager.getNewsURL();
			String val = HttpCalls.getGETResponseString(api);
			JSONObject objResp = new JSONObject(val);
			JSONArray array = objResp.getJSONArray("posting");
			Gson gson = new Gson();
			res = gson.fromJson(array.toString(), new TypeToken<List<NewsEventData>>(){}.getType());
			
			pref.setNewsData(themeId, res);
		} catch (Exception e) {
			e.printStackTrace();
		}

		mInterface.onGetNewsThreadReturned(res);
	}
}
