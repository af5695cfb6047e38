/*
 * Fetches social-media entries for the current theme on a worker thread, maps the "social-media"
 * array to SocialMedia objects, runs fix on each, caches the result per theme and passes it to the
 * listener. On a failure before parsing completes, the listener receives null.
 */
package com.quaberio.thread;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaberio.data.MySharedPref;
import com.quaberio.data.SocialMedia;
import com.quaberio.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import net.valbevio.streamscraper.util.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetSocialMediaThread extends Thread {
	private final String TAG = "GetSocialMediaThread";
	public interface GetSocialMediaThreadInterface {
		public void onGetSocialMediaThreadReturned(ArrayList<SocialMedia> result);
	}
	
	GetSocialMediaThreadInterface mInterface;
	MySharedPref pref;

	public GetSocialMediaThread(Context context, GetSocialMediaThreadInterface listener) {
		mInterface = listener;
		pref = new MySharedPref(context);
	}

	public void run() {
		super.run();
	
		ArrayList<SocialMedia> res = null;
		
		try {
			int themeId = ThemeManager.mCurrTheme;
			String api = ThemeManager.getSocialMediaURL();
			String val = HttpCalls.getGETResponseString(api);
			JSONObject objResp = new JSONObject(val);
			JSONArray array = objResp.getJSONArray("social-media");
			Gson gson = new Gson();
			res = gson.fromJson(array.toString(), new TypeToken<List<SocialMedia>>(){}.getType());
			
			// fix runs before the cache write, so the stored and the delivered entries have both
			// been through it.
			for (SocialMedia curr:res)
				curr.fix();
			
			pref.setSocialMediaData(themeId, res);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mInterface.onGetSocialMediaThreadReturned(res);
	}
}
