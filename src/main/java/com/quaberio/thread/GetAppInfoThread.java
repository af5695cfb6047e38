/*
 * Fetches the app-info document on a worker thread and hands it to a listener. run asks
 * ThemeManager for the URL, parses the whole response body with Gson into AppInfoData and calls
 * the listener on this same thread. Any exception is printed and swallowed, so the listener then
 * receives null, and nothing is cached.
 */
package com.quaberio.thread;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.quaberio.data.AppInfoData;
import com.quaberio.theme.ThemeManager;

import net.valbevio.streamscraper.util.HttpCalls;

public class GetAppInfoThread extends Thread {
	private final String TAG = "GetAppInfoThread";
	public interface GetAppInfoThreadInterface {
		public void onGetAppInfoThreadReturned(AppInfoData result);
	}
	
	GetAppInfoThreadInterface mInterface;

	public GetAppInfoThread(Context context, GetAppInfoThreadInterface listener) {
		mInterface = listener;
	}

	public void run() {
		super.run();
		
		AppInfoData res = null;
		
		try {
			String api = ThemeManager.getAppInfoURL();
			String val = HttpCalls.getGETResponseString(api);
			Log.e(TAG, val);
			Gson gson = new Gson();
			res = gson.fromJson(val, AppInfoData.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mInterface.onGetAppInfoThreadReturned(res);
	}
}
