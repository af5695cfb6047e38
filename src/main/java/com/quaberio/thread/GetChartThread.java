/*
 * Fetches the chart list for the current theme on a worker thread, maps the response's "chart"
 * array to ChartData with Gson, caches a non-empty result per theme and passes the list to the
 * listener. On any exception the listener gets null, unless parsing had already succeeded.
 */
package com.quaberio.thread;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaberio.data.ChartData;
import com.quaberio.data.MySharedPref;
import com.quaberio.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import net.valbevio.streamscraper.util.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetChartThread extends Thread {
	private final String TAG = "GetChartThread";
	public interface GetChartThreadInterface {
		public void onGetChartThreadReturned(ArrayList<ChartData> result);
	}
	
	GetChartThreadInterface mInterface;
	MySharedPref pref;

	public GetChartThread(Context context, GetChartThreadInterface listener) {
		mInterface = listener;
		pref = new MySharedPref(context);
	}

	public void run() {
		super.run();

		ArrayList<ChartData> res = null;
		try {
			// Taken before the request so the cache entry belongs to the theme that was active
			// when the fetch started.
			int currTheme = ThemeManager.mCurrTheme;
			String api = ThemeManager.getChartURL();
			String val = HttpCalls.getGETResponseString(api);
			JSONObject objResp = new JSONObject(val);
			JSONArray array = objResp.getJSONArray("chart");
			Gson gson = new Gson();
			res = gson.fromJson(array.toString(), new TypeToken<List<ChartData>>(){}.getType());
			// Only save to preference if chart data is not empty
			if (res.size() > 0)
				pref.setChartData(currTheme, res);
		} catch (Exception e) {
			e.printStackTrace();
		}

		mInterface.onGetChartThreadReturned(res);
	}
}
