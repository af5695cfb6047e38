/*
 * Fetches the netcast list for the current theme on a worker thread: the response's "netcast"
 * array is mapped to NetcastData, saved per theme in MySharedPref and passed to the listener.
 */
package com.quaberio.thread;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaberio.data.MySharedPref;
import com.quaberio.data.NetcastData;
import com.quaberio.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import net.valbevio.streamscraper.util.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetNetcastThread extends Thread {
	private final String TAG = "GetNetcastThread";
	public interface GetNetcastThreadInterface {
		public void onGetNetcastThreadReturned(ArrayList<NetcastData> result);
	}
	
	GetNetcastThreadInterface mInterface;
	MySharedPref pref;
	
	public GetNetcastThread(Context context, GetNetcastThreadInterface listener) {
		mInterface = listener;
		pref = new MySharedPref(context);
	}

	public void run() {
		super.run();

		ArrayList<NetcastData> res = null;
		try {
			// Read before the request, so a theme switch during the download does not change which
			// theme's cache entry is written.
			int themeId = ThemeManager.mCurrTheme;
			String api = ThemeManager.getNetcastURL();
			String val = HttpCalls.getGETResponseString(api);
			JSONObject objResp = new JSONObject(val);
			JSONArray array = objResp.getJSONArray("netcast");
			Gson gson = new Gson();
			res = gson.fromJson(array.toString(), new TypeToken<List<NetcastData>>(){}.getType());
			
			pref.setNetcastData(themeId, res);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Called on this worker thread even after a failure; res is then null unless only the
		// cache write threw.
		mInterface.onGetNetcastThreadReturned(res);
	}
}
