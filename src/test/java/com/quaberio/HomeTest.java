/*
 * Checks the home screen's banner carousel and social-media links. The served entries appear and
 * tapping them opens their URLs, and a failed fetch falls back to the stored banners. Coming back
 * to home reloads the banners, and destroying the screen stops the carousel. BannerData picks a
 * "-2" image for views that are tall enough.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.quaberio.data.BannerData;
import com.quaberio.ebsfm.R;
import com.quaberio.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeTest extends AppTestBase {

	/**
	 * The next started activity must be a VIEW intent for the given address.
	 */
	private void assertOpened(MainActivity main, String url) {
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(url, view.getDataString());
	}

	private static boolean hasImage(View view) {
		// A loaded image shows as a non-null drawable.
		return ((ImageView) view).getDrawable() != null;
	}

	@Test
	public void showsBannersAndSocialLinks() throws Exception {
		// the banner without an image is left out
		put("/api/banner", q("{'banner_top':[{'id':1,'url':'http://b.example/1','image':[{'ori':'http://api.station-e.example/b.jpg'}]},"
				+ "{'id':2,'url':'http://b.example/2','image':[{'ori':''}]}]}"));
		put("/api/socialmedia", q("{'social-media':[{'name':'Face','url':'http://f.example','icon':'http://http://api.station-e.example/f.png'}]}"));
		// The image files are served so the loader can fill the views the test waits on.
		put("/b.jpg", "JPG");
		put("/f.png", "PNG");
		MainActivity main = startMain();
		ViewPager banners = (ViewPager) main.findViewById(R.id.verticalViewPager);
		ViewGroup social = (ViewGroup) main.findViewById(R.id.llSocialContainer);
		// the banner's image is loaded at the pager's size; the link's icon address is mended
		waitFor("banners and links", () -> banners.getChildCount() == 1 && social.getChildCount() == 1
				&& hasImage(banners.getChildAt(0)) && hasImage(social.getChildAt(0).findViewById(R.id.ivImage)));
		// A count of 1 shows the banner with an empty image was dropped.
		assertEquals(1, banners.getAdapter().getCount());
		assertEquals("Face", text(social.getChildAt(0), R.id.txtTitle));

		banners.getChildAt(0).performClick();
		assertOpened(main, "http://b.example/1");
		social.getChildAt(0).performClick();
		assertOpened(main, "http://f.example");

		// a failed fetch keeps the stored banners, which the pager takes once it has its size
		put("/api/banner", "{}");
		// A second main screen in the same test reads the banners stored by the first fetch.
		ViewPager stored = (ViewPager) startMain().findViewById(R.id.verticalViewPager);
		waitFor("stored banner", () -> stored.getChildCount() == 1);
	}

	@Test
	public void comingBackHomeShowsBannersAndClosingStopsTheCarousel() throws Exception {
		put("/api/banner", q("{'banner_top':[{'id':1,'image':[{'ori':'http://api.station-e.example/b.jpg'}]},"
				+ "{'id':2,'image':[{'ori':'http://api.station-e.example/b.jpg'}]}]}"));
		put("/b.jpg", "JPG");
		// Built directly, without the splash screen, since no consent or launch intent is needed
		// here.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = screen.get();
		waitFor("banners", () -> hasImage(((ViewGroup) main.findViewById(R.id.verticalViewPager)).getChildAt(0)));
		// another section takes home's view away; home's new pager loads its banners again
		open(main, 3);
		open(main, 0);
		ViewPager banners = (ViewPager) main.findViewById(R.id.verticalViewPager);
		waitFor("banners again", () -> banners.getChildCount() == 2 && hasImage(banners.getChildAt(0)) && hasImage(banners.getChildAt(1)));

		// The carousel's position before the screen is destroyed.
		int page = banners.getCurrentItem();
		screen.pause().stop().destroy();
		idle(6000);
		// Six seconds later the page has not moved, so the carousel stopped with the screen.
		assertEquals(page, banners.getCurrentItem());
	}

	@Test
	public void tallBannersTakeTheDash2Image() {
		// ori is empty, so med is the size used.
		BannerData banner = new Gson().fromJson(q("{'image':[{'ori':'','med':'m/b.jpg','sma':'s.jpg'}]}"), BannerData.class);
		// "-2" goes before the extension when the view is tall: 500/400 and 115/100 switch,
		// 114/100 does not, so the cut lies between 1.14 and 1.15 height per width.
		assertEquals("m/b-2.jpg", banner.getImageUrl(400, 500));
		assertEquals("m/b-2.jpg", banner.getImageUrl(100, 115));
		assertEquals("m/b.jpg", banner.getImageUrl(100, 114));
		banner.image = null;
		// With no image list the result is "".
		assertEquals("", banner.getImageUrl(400, 500));
	}
}
