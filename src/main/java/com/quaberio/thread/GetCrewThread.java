/*
 * Fetches the crew list for the current theme on a worker thread, keeps only members with an
 * image, caches that filtered list per theme and passes it to the listener. If the request or
 * parsing throws, the exception is printed and the listener receives null.
 */
package com.quaberio.thread;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaberio.data.CrewData;
import com.quaberio.data.MySharedPref;
import com.quaberio.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import net.valbevio.streamscraper.util.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCrewThread extends Thread {
	private final String TAG = "GetCrewThread";
	public interface GetCrewThreadInterface {
		public void onGetCrewThreadReturned(ArrayList<CrewData> result);
	}
	
	GetCrewThreadInterface mInterface;
	MySharedPref pref;

	public GetCrewThread(Context context, GetCrewThreadInterface listener) {
		mInterface = listener;
		pref = new MySharedPref(context);
	}

	public void run() {
		super.run();
		
		ArrayList<CrewData> res = null;
		
		try {
			// Read first so the list is stored under the theme that was active when the request
			// began.
			int themeId = ThemeManager.mCurrTheme;
			String api = ThemeManager.getCrewURL();
			String val = HttpCalls.getGETResponseString(api);
			JSONObject objResp = new JSONObject(val);
			JSONArray array = objResp.getJSONArray("crew");
			Gson gson = new Gson();
			res = gson.fromJson(array.toString(), new TypeToken<List<CrewData>>(){}.getType());
			ArrayList<CrewData> filter = new ArrayList<CrewData>();
			// A member whose image URL is null or empty is dropped, so a list of four with one
			// missing image caches three.
			for (CrewData crew:res) {
				if (crew.getImageUrl() != null && crew.getImageUrl().length() > 0) {
					filter.add(crew);
				}
			}
			res = filter;
			
			pref.setCrewData(themeId, res);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mInterface.onGetCrewThreadReturned(res);
	}
}
