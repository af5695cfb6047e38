/*
 * Checks data rules that need no screen. It covers which image size each data class's getters
 * choose and how MySharedPref stores each kind of list, separately per theme. It also checks that
 * crew and banner entries without an image are dropped, that the fetch threads leave the cache
 * alone on failure or empty answers, and how YouTube ids are taken from links. Reflection calls
 * getters and setters by name, so one loop covers many classes.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaberio.data.BannerData;
import com.quaberio.data.ChartData;
import com.quaberio.data.CrewData;
import com.quaberio.data.CrewDetailData;
import com.quaberio.data.GalleryData;
import com.quaberio.data.MySharedPref;
import com.quaberio.data.NetcastData;
import com.quaberio.data.NewsEventData;
import com.quaberio.data.PhotoData;
import com.quaberio.data.ProgramData;
import com.quaberio.data.VideoData;
import com.quaberio.ebsfm.BuildConfig;
import com.quaberio.theme.ThemeManager;
import com.quaberio.thread.GetChartThread;
import com.quaberio.thread.GetNewsThread;
import com.quaberio.thread.GetVideoThread;
import com.quaberio.tools.Utils;

import org.junit.Test;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class DataRulesTest extends AppTestBase {
	/**
	 * The JSON in these tests uses unquoted names and values, which this Gson reads.
	 */
	private static final Gson GSON = new Gson();

	// the URL the method of a data class picks from its first image's sizes (null: no image)
	private static String url(Class<?> type, String method, String sizes) throws Exception {
		// Crew classes keep their sizes under "photo" and all others under "image"; for example,
		// CrewData with "{sma:s}" is parsed from "{photo:[{sma:s}]}".
		String key = type.getSimpleName().startsWith("Crew") ? "photo" : "image";
		// A null sizes argument gives an object with no image list at all.
		Object data = GSON.fromJson(sizes == null ? "{}" : "{" + key + ":[" + sizes + "]}", type);
		return (String) type.getMethod(method).invoke(data);
	}

	/**
	 * The TypeToken keeps the element type, so Gson builds the data class rather than generic
	 * maps.
	 */
	private static <T> ArrayList<T> list(String json, TypeToken<ArrayList<T>> type) {
		return GSON.fromJson(json, type.getType());
	}

	/**
	 * Calls get<Kind>Data(theme) by name and returns the list's size.
	 */
	private static int size(MySharedPref pref, String kind, int theme) throws Exception {
		return ((List<?>) MySharedPref.class.getMethod("get" + kind + "Data", int.class).invoke(pref, theme)).size();
	}

	@Test
	public void imageUrlPreferences() throws Exception {
		for (Class<?> type : new Class<?>[] {ChartData.class, CrewData.class, CrewDetailData.class, GalleryData.class,
				NetcastData.class, NewsEventData.class, PhotoData.class, ProgramData.class}) {
			// getImageUrl takes the first non-empty size in the order sma, med, ori, and "" when
			// there is no image.
			assertEquals(type.getSimpleName(), "s", url(type, "getImageUrl", "{sma:s,med:m,ori:o}"));
			assertEquals("m", url(type, "getImageUrl", "{sma:'',med:m,ori:o}"));
			assertEquals("o", url(type, "getImageUrl", "{med:'',ori:o}"));
			assertEquals("", url(type, "getImageUrl", null));
		}
		for (Class<?> type : new Class<?>[] {CrewDetailData.class, GalleryData.class, NewsEventData.class, ProgramData.class}) {
			// getOriImageUrl searches the other way round: ori, then med, then sma.
			assertEquals(type.getSimpleName(), "o", url(type, "getOriImageUrl", "{sma:s,med:m,ori:o}"));
			assertEquals("m", url(type, "getOriImageUrl", "{sma:s,med:m,ori:''}"));
			assertEquals("s", url(type, "getOriImageUrl", "{sma:s,med:''}"));
			assertEquals("", url(type, "getOriImageUrl", null));
		}
	}

	@Test
	public void prefsKeepEachKindPerThemeAndDropImagelessCrewAndBanners() throws Exception {
		MySharedPref pref = new MySharedPref(mApp);
		// Index 1 (Crew) and index 9 (Banner) are the kinds that drop entries without an image, so
		// only they are given one below.
		String[] kinds = {"Chart", "Crew", "Event", "News", "Gallery", "Video", "Netcast", "Program", "SocialMedia", "Banner"};
		for (int i = 0; i < kinds.length; i++) {
			ArrayList<Object> stored = new ArrayList<>();
			ParameterizedType type = (ParameterizedType) MySharedPref.class.getMethod("get" + kinds[i] + "Data", int.class)
					.getGenericReturnType();
			// The element type comes from the getter's generic return type ArrayList<X>.
			stored.add(GSON.fromJson(i == 1 || i == 9 ? "{photo:[{sma:a}],image:[{sma:a}]}" : "{}", type.getActualTypeArguments()[0]));
			// Each kind gets a one-element list under theme 4.
			MySharedPref.class.getMethod("set" + kinds[i] + "Data", int.class, ArrayList.class).invoke(pref, 4, stored);
			// each kind has its own key: the kinds stored so far are seen, under theme 4 only
			for (int j = 0; j < kinds.length; j++) {
				// After kind i is stored, kinds 0 to i hold one entry and the rest none; after
				// Event (i = 2), for example, Chart, Crew and Event have 1 and News onwards 0.
				assertEquals(kinds[j] + " after " + kinds[i], j <= i ? 1 : 0, size(pref, kinds[j], 4));
			}
			// The same kind under theme 5 stays empty.
			assertEquals(kinds[i], 0, size(pref, kinds[i], 5));
		}

		// Of the four entries only "a" has a photo; the one without photo, the one with an empty
		// photo list and the null entry are all dropped.
		pref.setCrewData(4, list("[{nickname:a,photo:[{med:m}]},{nickname:b},{photo:[]},null]", new TypeToken<ArrayList<CrewData>>() {}));
		assertEquals(1, pref.getCrewData(4).size());
		assertEquals("a", pref.getCrewData(4).get(0).nickname);
		// An image whose only size is empty counts as no image, so only "a" is kept.
		pref.setBannerData(4, list("[{title:a,image:[{ori:o}]},{title:b,image:[{sma:''}]},null]", new TypeToken<ArrayList<BannerData>>() {}));
		assertEquals(1, pref.getBannerData(4).size());
		assertEquals("a", pref.getBannerData(4).get(0).title);
	}

	@Test
	public void threadsCacheOnlyWhatTheyGot() throws Exception {
		ThemeManager.setTheme(BuildConfig.DEFAULT_THEME);
		MySharedPref pref = new MySharedPref(mApp);
		// A one-element array lets the callbacks write the result; it starts as "" so that null
		// afterwards proves the callback ran.
		Object[] got = {""};
		// a failed fetch reports null and keeps the cache
		pref.setNewsData(4, list("[{title:n}]", new TypeToken<ArrayList<NewsEventData>>() {}));
		// run() is called directly, so the fetch happens on the test thread; no /api/news is
		// served, so it fails.
		new GetNewsThread(mApp, result -> got[0] = result).run();
		assertNull(got[0]);
		assertEquals("n", pref.getNewsData(4).get(0).title);

		// an empty chart or video list is reported, the cached one stays
		put("/api/chart", "{chart:[]}");
		put("/api/video", "{video:[]}");
		pref.setChartData(4, list("[{title:c}]", new TypeToken<ArrayList<ChartData>>() {}));
		pref.setVideoData(4, list("[{title:v}]", new TypeToken<ArrayList<VideoData>>() {}));
		new GetChartThread(mApp, result -> got[0] = result).run();
		// The empty list is passed to the callback, yet the cached "c" is not overwritten.
		assertEquals(0, ((List<?>) got[0]).size());
		assertEquals("c", pref.getChartData(4).get(0).title);
		new GetVideoThread(mApp, result -> got[0] = result).run();
		assertEquals(0, ((List<?>) got[0]).size());
		assertEquals("v", pref.getVideoData(4).get(0).title);
	}

	@Test
	public void youtubeIdForms() {
		// Covers short links with a query, embed paths with a trailing slash, a watch link whose v
		// parameter is not first, and a bare id.
		assertEquals("abc", Utils.getYoutubeVideoId("https://youtu.be/abc?t=3"));
		assertEquals("abc", Utils.getYoutubeVideoId("http://www.youtube.com/embed/abc/"));
		assertEquals("abc", Utils.getYoutubeVideoId("https://www.youtube.com/watch?feature=share&v=abc#t"));
		assertEquals("abc", Utils.getYoutubeVideoId("abc"));
	}
}
