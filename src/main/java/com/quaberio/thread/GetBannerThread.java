/*
 * Downloads the top banner list for the current theme on a worker thread, keeps only banners that
 * have an image, caches them per theme in MySharedPref and passes them to the listener. Exceptions
 * are printed and swallowed; the listener is always called, with null if the failure came before
 * the filtered list was assigned.
 */
package com.quaberio.thread;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaberio.data.BannerData;
import com.quaberio.data.MySharedPref;
import com.quaberio.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import net.valbevio.streamscraper.util.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetBannerThread extends Thread {
	private final String TAG = "GetBannerThread";
	public interface GetBannerThreadInterface {
		public void onGetBannerThreadReturned(ArrayList<BannerData> result);
	}
	
	GetBannerThreadInterface mInterface;
	MySharedPref pref;

	public GetBannerThread(Context context, GetBannerThreadInterface listener) {
		mInterface = listener;
		pref = new MySharedPref(context);
	}

	public void run() {
		super.run();
		
		ArrayList<BannerData> res = null;
		
		try {
			// Read before the request so the cache key is the theme that was active when the fetch
			// began.
			int theme = ThemeManager.mCurrTheme;
			String api = ThemeManager.getBannerURL();
			String val = HttpCalls.getGETResponseString(api);
			Log.e(TAG, val);
			JSONObject objResp = new JSONObject(val);
			JSONArray array = objResp.getJSONArray("banner_top");
			Gson gson = new Gson();
			res = gson.fromJson(array.toString(), new TypeToken<List<BannerData>>(){}.getType());
			ArrayList<BannerData> filter = new ArrayList<BannerData>();
			// Drops null entries and any with a null or empty image URL, so five parsed banners
			// with two lacking an image leave three.
			for (BannerData curr:res) {
				if (curr != null) {
					if (curr.getImageUrl() != null && curr.getImageUrl().length() > 0) {
						filter.add(curr);
					}
				}
			}
			res = filter;
			
			pref.setBannerData(theme, res);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mInterface.onGetBannerThreadReturned(res);
	}
}
