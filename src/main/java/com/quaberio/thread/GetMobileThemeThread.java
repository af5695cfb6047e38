/*
 * Fetches the mobile theme settings on a worker thread, parsing the entire response body with Gson
 * into MobileThemeData rather than reading a named array. The result is cached under the current
 * theme and then passed to the listener. Exceptions are printed and swallowed, and the listener is
 * called regardless, with null when the request or parsing failed.
 */
package com.quaberio.thread;

import android.content.Context;

import com.google.gson.Gson;
import com.quaberio.data.MobileThemeData;
import com.quaberio.data.MySharedPref;
import com.quaberio.theme.ThemeManager;

import net.valbevio.streamscraper.util.HttpCalls;

public class GetMobileThemeThread extends Thread {
	private final String TAG = "GetMobileThemeThread";
	public interface GetMobileThemeThreadInterface {
		public void onGetMobileThemeThreadReturned(MobileThemeData result);
	}
	
	GetMobileThemeThreadInterface mInterface;
	MySharedPref pref;
	public GetMobileThemeThread(Context context, GetMobileThemeThreadInterface listener) {
		mInterface = listener;
		pref = new MySharedPref(context);
	}

	public void run() {
		super.run();
		
		MobileThemeData res = null;
		try {
			int themeId = ThemeManager.mCurrTheme;
			String api = ThemeManager.getMobileThemeURL(); 
			String val = HttpCalls.getGETResponseString(api);
			Gson gson = new Gson();
			res = gson.fromJson(val, MobileThemeData.class);
			
			pref.setMobileThemeData(themeId, res);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mInterface.onGetMobileThemeThreadReturned(res);
	}
}
