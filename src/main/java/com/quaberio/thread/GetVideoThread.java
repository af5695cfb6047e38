/*
 * Fetches the video list for the current theme on a worker thread and passes it to the listener.
 * The "video" array is read through JSONUtils, and its result is checked for null. Only a
 * non-empty array is parsed into VideoData and cached per theme.
 */
package com.quaberio.thread;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaberio.data.MySharedPref;
import com.quaberio.data.VideoData;
import com.quaberio.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import net.valbevio.streamscraper.util.HttpCalls;
import net.valbevio.streamscraper.util.JSONUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetVideoThread extends Thread {
	private final String TAG = "GetVideoThread";
	public interface GetVideoThreadInterface {
		public void onGetVideoThreadReturned(ArrayList<VideoData> result);
	}
	
	GetVideoThreadInterface mInterface;
	MySharedPref pref;

	public GetVideoThread(Context context, GetVideoThreadInterface listener) {
		mInterface = listener;
		pref = new MySharedPref(context);
	}

	public void run() {
		super.run();

		ArrayList<VideoData> res = null;
		try {
			int themeId = ThemeManager.mCurrTheme;
			String api = ThemeManager.getVideoURL();
			String val = HttpCalls.getGETResponseString(api);
			JSONObject objResp = new JSONObject(val);
			JSONArray array = JSONUtils.getJSONArray(objResp, "video");
			if (array != null && array.length() > 0) {
				Gson gson = new Gson();
				res = gson.fromJson(array.toString(), new TypeToken<List<VideoData>>(){}.getType());
				pref.setVideoData(themeId, res);
			} else {
				// With no array or an empty one, the listener gets an empty list instead of null,
				// and preferences are not written.
				res = new ArrayList<VideoData>();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		mInterface.onGetVideoThreadReturned(res);
	}
}
