/*
 * Fetches event postings for the current theme on a worker thread. The response's "posting" array
 * is mapped to NewsEventData, stored with setEventData under that theme and handed to the
 * listener. Any exception is printed and swallowed; if it happens before parsing completes, the
 * listener gets null.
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

public class GetEventsThread extends Thread {
	private final String TAG = "GetEventsThread";
	public interface GetEventsThreadInterface {
		public void onGetEventsThreadReturned(ArrayList<NewsEventData> result);
	}
	
	/**
	 * Must be non-null, since run calls it unconditionally after the try block.
	 */
	GetEventsThreadInterface mGetEventsThreadInterface;
	MySharedPref pref;
	public GetEventsThread(Context context, GetEventsThreadInterface listener) {
		mGetEventsThreadInterface = listener;
		pref = new MySharedPref(context);
	}

	public void run() {
		super.run();

		ArrayList<NewsEventData> res = null;
		try {
			int themeId = ThemeManager.mCurrTheme;
			String api = ThemeManager.getEventURL(); 
			String val = HttpCalls.getGETResponseString(api);
			JSONObject obj = new JSONObject(val);
			JSONArray arr = obj.getJSONArray("posting");
			Gson gson = new Gson();
			res = gson.fromJson(arr.toString(), new TypeToken<List<NewsEventData>>(){}.getType());
			
			pref.setEventData(themeId, res);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mGetEventsThreadInterface.onGetEventsThreadReturned(res);
	}
}
