/*
 * Fetches the program list for the current theme on a worker thread, maps the response's "program"
 * array to ProgramData, caches it per theme with setProgramData and passes it to the listener. Any
 * exception is printed and swallowed.
 */
package com.quaberio.thread;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaberio.data.MySharedPref;
import com.quaberio.data.ProgramData;
import com.quaberio.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import net.valbevio.streamscraper.util.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetProgramThread extends Thread {
	private final String TAG = "GetProgramThread";
	public interface GetProgramThreadInterface {
		public void onGetProgramThreadReturned(ArrayList<ProgramData> result);
	}
	
	GetProgramThreadInterface mInterface;
	MySharedPref pref;

	public GetProgramThread(Context context, GetProgramThreadInterface listener) {
		mInterface = listener;
		pref = new MySharedPref(context);
	}

	public void run() {
		super.run();
		
		ArrayList<ProgramData> res = null;
		
		try {
			int themeId = ThemeManager.mCurrTheme;
			String api = ThemeManager.getProgramURL();
			String val = HttpCalls.getGETResponseString(api);
			JSONObject objResp = new JSONObject(val);
			JSONArray array = objResp.getJSONArray("program");
			Gson gson = new Gson();
			res = gson.fromJson(array.toString(), new TypeToken<List<ProgramData>>(){}.getType());
			// An empty list is cached as well; a throw here happens after res is set, so the
			// listener still gets the parsed list.
			pref.setProgramData(themeId, res);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mInterface.onGetProgramThreadReturned(res);
	}
}
