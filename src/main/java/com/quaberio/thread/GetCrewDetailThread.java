/*
 * Fetches the detail record for one crew member on a worker thread. ThemeManager builds the URL
 * from the CrewData passed in, and the first element of the response's "crew" array becomes
 * CrewDetailData. That record is cached under the current theme and the crew id before the
 * listener is called. A missing or empty array, or any other exception before parsing, leaves the
 * listener with null.
 */
package com.quaberio.thread;

import android.content.Context;

import com.google.gson.Gson;
import com.quaberio.data.CrewData;
import com.quaberio.data.CrewDetailData;
import com.quaberio.data.MySharedPref;
import com.quaberio.theme.ThemeManager;

import net.valbevio.streamscraper.util.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCrewDetailThread extends Thread {
	private final String TAG = "GetCrewDetailThread";
	public interface GetCrewDetailThreadInterface {
		public void onGetCrewDetailThreadReturned(CrewDetailData result);
	}
	
	GetCrewDetailThreadInterface mInterface;
	CrewData mCrewData;
	MySharedPref pref;
	public GetCrewDetailThread(Context context, GetCrewDetailThreadInterface listener, CrewData data) {
		mInterface = listener;
		mCrewData = data;
		pref = new MySharedPref(context);
	}

	public void run() {
		super.run();

		CrewDetailData res = null;
		try {
			int currTheme = ThemeManager.mCurrTheme;
			String api = ThemeManager.getCrewDetailURL(mCrewData);
			String val = HttpCalls.getGETResponseString(api);
			JSONObject objResp = new JSONObject(val);
			JSONArray crewArray = objResp.getJSONArray("crew");
			Gson gson = new Gson();
			res = gson.fromJson(crewArray.get(0).toString(), CrewDetailData.class);
			
			pref.setCrewDetailData(currTheme, res, (int)mCrewData.id);
		} catch (Exception e) {
			e.printStackTrace();
		}

		mInterface.onGetCrewDetailThreadReturned(res);
	}
}
