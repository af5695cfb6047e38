/*
 * Walks the main screen's content sections, reached by menu position through open: news and events
 * with an image pager and dots, crew whose details are kept after the first fetch, programs, photo
 * galleries and videos. It also covers fetch callbacks after the screen is destroyed, and offline
 * use with cached lists and a single error dialog. Each test sets the JSON for the paths it needs
 * with put, starts the main screen, waits for the first row and then taps through list, details
 * and back. Reads of the screen wait until the app's fetch threads, whose classes are in
 * com.quaberio.thread, have ended and the main looper has idled.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;

import com.quaberio.data.CrewData;
import com.quaberio.ebsfm.R;
import com.quaberio.fragments.CrewFragment;
import com.quaberio.fragments.HomeFragment;
import com.quaberio.fragments.PhotoVideoFragment;
import com.quaberio.main.MainActivity;
import com.quaberio.main.MyVideoPlayer;
import com.quaberio.service.MyAudioService;
import com.quaberio.thread.GetBannerThread;
import com.quaberio.thread.GetCrewDetailThread;
import com.quaberio.thread.GetCrewThread;
import com.quaberio.thread.GetGalleryThread;
import com.quaberio.thread.GetVideoThread;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class SectionsTest extends AppTestBase {
	/**
	 * The screen under test; the offline test replaces it with a second screen after the server
	 * stops.
	 */
	private MainActivity mMain;

	/**
	 * Idles first so a pending child fragment transaction is committed, then returns the view of
	 * the fragment in the parent's flDetails container; with no fragment there this throws a
	 * NullPointerException.
	 */
	private static View details(Fragment parent) {
		idle(100);
		return parent.getChildFragmentManager().findFragmentById(R.id.flDetails).getView();
	}

	// the given text of the first row on screen, "" before one is laid out
	private static String row(AbsListView list, int id) {
		return list.getChildCount() == 0 ? "" : text(list.getChildAt(0), id);
	}

	/**
	 * Returns the drawable resource the i-th dot was created from, as recorded by Robolectric's
	 * shadow, so the test can tell circle_on from circle_off.
	 */
	private static int dot(View root, int i) {
		ImageView dot = (ImageView) ((ViewGroup) root.findViewById(R.id.llDotContainer)).getChildAt(i);
		return shadowOf(dot.getDrawable()).getCreatedFromResId();
	}

	// lets the app's fetches end and their results reach the screen
	private static void settle() {
		// Fetch threads are recognised by their class's package, so only Thread subclasses from
		// com.quaberio.thread are awaited; once none is alive, idling lets their posted results
		// reach the views.
		waitFor("the app's fetches", () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getClass().getName().startsWith("com.quaberio.thread.")));
		idle(100);
	}

	@Test
	public void newsAndEventsOpenDetailsWithDots() throws Exception {
		// The title may hold HTML: <b>N1</b> is expected on screen as plain N1.
		put("/api/posting/news", "{posting:[{title:'<b>N1</b>'}]}");
		// One image plus two gallery entries is where the three dots checked below come from.
		put("/api/posting/event", "{posting:[{title:'E1',category:'fest',image:[{sma:'a'}],gallery:[{title:'g1'},{title:'g2'}]}]}");
		mMain = startMain();
		Fragment section = open(mMain, 3);
		ListView list = section.getView().findViewById(R.id.lvListView);
		waitFor("news", () -> row(list, R.id.txtTitle).equals("N1"));
		section.getView().findViewById(R.id.btnEvent).performClick();
		waitFor("events", () -> row(list, R.id.txtTitle).equals("E1"));

		// A null view is passed, so the test relies on the app reading only the clicked position,
		// here 0.
		list.performItemClick(null, 0, 0);
		View details = details(section);
		// The category fest is shown upper-cased as FEST.
		assertEquals("FEST", text(details, R.id.txtCategory));
		// the item's own image, then its gallery
		assertEquals(3, ((ViewGroup) details.findViewById(R.id.llDotContainer)).getChildCount());
		assertEquals(R.drawable.circle_on, dot(details, 0));
		assertEquals(R.drawable.circle_off, dot(details, 2));
		((Gallery) details.findViewById(R.id.glGallery)).setSelection(2);
		idle(100);
		assertEquals("g2", text(details, R.id.txtPhotoTitle));
		assertEquals(R.drawable.circle_off, dot(details, 0));
		assertEquals(R.drawable.circle_on, dot(details, 2));

		mMain.onBackPressed();
		idle(100);
		assertEquals(View.VISIBLE, section.getView().findViewById(R.id.llMainContainer).getVisibility());
	}

	@Test
	public void crewDetailsAreFetchedOnce() throws Exception {
		// Two crew entries but one cell is expected: NoPic has no photo and is left out of the
		// grid.
		put("/api/crew/dj", "{crew:[{id:5,nickname:'Dj',photo:[{sma:'a'}]},{id:6,nickname:'NoPic'}]}");
		mMain = startMain();
		Fragment section = open(mMain, 4);
		AbsListView grid = section.getView().findViewById(R.id.gvGridView);
		waitFor("crew", () -> row(grid, R.id.txtNickName).equals("Dj"));
		assertEquals(1, grid.getCount());

		// the stand-in serves crew/detail/5 from this list
		put("/api/crew/dj", "{crew:[{id:5,name:'Full'}]}");
		grid.performItemClick(null, 0, 0);
		// The detail fetch runs off the main thread, so the test waits for the fragment instead of
		// idling a fixed time.
		waitFor("details", () -> section.getChildFragmentManager().findFragmentById(R.id.flDetails) != null);
		assertEquals("Full", text(details(section), R.id.txtFullName));
		mMain.onBackPressed();
		idle(100);
		// Back removes the details fragment itself, not only its visibility.
		assertNull(section.getChildFragmentManager().findFragmentById(R.id.flDetails));

		// the server no longer knows the detail: the second open uses the fetched one
		put("/api/crew/dj", "{crew:[]}");
		// With an empty list served and details() idling only 100 ms, Full on screen shows the
		// first fetch's result is reused.
		grid.performItemClick(null, 0, 0);
		assertEquals("Full", text(details(section), R.id.txtFullName));
	}

	@Test
	public void programListAndDetails() throws Exception {
		put("/api/program", "{program:[{title:'Morning',text:'<p>Wake up</p>',day_time:'Mon 6'}]}");
		mMain = startMain();
		Fragment section = open(mMain, 5);
		ListView list = section.getView().findViewById(R.id.lvListView);
		waitFor("programs", () -> row(list, R.id.txtTitle).equals("Morning"));
		assertEquals("Mon 6", row(list, R.id.txtDayTime));

		list.performItemClick(null, 0, 0);
		View details = details(section);
		assertEquals("Morning", text(details, R.id.txtTitle));
		// The HTML body <p>Wake up</p> shows as Wake up; trim drops the whitespace the paragraph
		// leaves around it.
		assertEquals("Wake up", text(details, R.id.txtDetails).trim());
		mMain.onBackPressed();
		idle(100);
		assertEquals(View.VISIBLE, section.getView().findViewById(R.id.llMainContainer).getVisibility());
	}

	@Test
	public void photoGalleryAndVideo() throws Exception {
		// Three photos give three grid cells and, later, three pager dots.
		put("/api/posting/gallery", "{posting:[{title:'Fair',gallery:[{title:'p1'},{title:'p2'},{title:'p3'}]}]}");
		put("/api/video", "{video:[{title:'Clip',youtube:'https://youtu.be/abc'}]}");
		mMain = startMain();
		Fragment section = open(mMain, 6);
		ListView list = section.getView().findViewById(R.id.lvListView);
		waitFor("galleries", () -> row(list, R.id.txtTitle).equals("Fair"));

		list.performItemClick(null, 0, 0);
		idle(100);
		Fragment grid = section.getChildFragmentManager().findFragmentById(R.id.flDetails);
		// The gallery title is shown upper-cased in the grid's header.
		assertEquals("FAIR", text(grid.getView(), R.id.txtTitle));
		AbsListView cells = grid.getView().findViewById(R.id.gvGrid);
		assertEquals(3, cells.getCount());
		// Tapping cell 1 opens the pager on that same photo, so the second dot is the one on.
		cells.performItemClick(null, 1, 1);
		// The pager is a child fragment of the grid fragment, not of the section.
		View pager = details(grid);
		assertEquals(1, ((Gallery) pager.findViewById(R.id.glGallery)).getSelectedItemPosition());
		assertEquals(R.drawable.circle_off, dot(pager, 0));
		assertEquals(R.drawable.circle_on, dot(pager, 1));
		// the section's view made again, after another page, shows each photo once
		open(mMain, 0);
		open(mMain, 6);
		// The counts stay at three after the view is rebuilt, so rebuilding must not add the
		// photos a second time, and the pager keeps photo 1 selected.
		assertEquals(3, ((AbsListView) grid.getView().findViewById(R.id.gvGrid)).getCount());
		assertEquals(3, ((ViewGroup) details(grid).findViewById(R.id.llDotContainer)).getChildCount());
		assertEquals(R.drawable.circle_on, dot(details(grid), 1));
		// back closes the pager, then the grid
		mMain.onBackPressed();
		idle(100);
		assertNull(grid.getChildFragmentManager().findFragmentById(R.id.flDetails));
		mMain.onBackPressed();
		idle(100);
		assertNull(section.getChildFragmentManager().findFragmentById(R.id.flDetails));
		assertEquals(View.VISIBLE, section.getView().findViewById(R.id.llMainContainer).getVisibility());

		// Videos reuse the same list view id, so the list is looked up again after the switch.
		section.getView().findViewById(R.id.btnVideo).performClick();
		ListView videos = section.getView().findViewById(R.id.lvListView);
		waitFor("videos", () -> row(videos, R.id.txtTitle).equals("Clip"));
		videos.performItemClick(null, 0, 0);
		// Robolectric records the start instead of launching the player: the video URL travels as
		// the intent action and the title as the title extra.
		IntentForResult started = shadowOf(mMain).getNextStartedActivityForResult();
		assertEquals(MyVideoPlayer.class.getName(), started.intent.getComponent().getClassName());
		assertEquals("https://youtu.be/abc", started.intent.getAction());
		assertEquals("Clip", started.intent.getStringExtra("title"));
		// the live stream stops for the video and comes back after it
		assertEquals(MyAudioService.STOP_ACTION, shadowOf(mApp).getNextStartedService().getAction());
		// Delivering the player's result, code 0 with no data, is what makes the screen start the
		// live stream again.
		shadowOf(mMain).receiveResult(started.intent, 0, null);
		assertEquals(MyAudioService.AUDIO_STREAM_ACTION, shadowOf(mApp).getNextStartedService().getAction());
	}

	@Test
	public void fetchesEndingAfterTheScreenClosedAreDropped() {
		// Built directly so the test keeps the controller and can destroy the screen itself.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		HomeFragment home = (HomeFragment) open(screen.get(), 0);
		CrewFragment crew = (CrewFragment) open(screen.get(), 4);
		PhotoVideoFragment photoVideo = (PhotoVideoFragment) open(screen.get(), 6);
		// Lets the fetches the three sections started finish first, so only the calls below reach
		// detached fragments.
		settle();
		screen.pause().stop().destroy();
		// each fetch calls back on this thread, to fragments no longer attached
		new GetBannerThread(mApp, home).run();
		new GetCrewThread(mApp, crew).run();
		new GetCrewDetailThread(mApp, crew, new CrewData()).run();
		new GetGalleryThread(mApp, photoVideo).run();
		new GetVideoThread(mApp, photoVideo).run();
	}

	@Test
	public void offlineShowsCacheAndOneErrorIn3s() throws Exception {
		put("/api/posting/news", "{posting:[{title:'N1'}]}");
		mMain = startMain();
		ListView list = open(mMain, 3).getView().findViewById(R.id.lvListView);
		waitFor("news", () -> row(list, R.id.txtTitle).equals("N1"));
		settle();
		// Dialogs from the online run are counted first, so the checks below are relative to them.
		int before = ShadowDialog.getShownDialogs().size();

		// With the server stopped every fetch fails; N1 still showing means the news list comes
		// from what the first run stored.
		mServer.stop();
		mMain = startMain();
		Fragment section = open(mMain, 3);
		ListView cached = section.getView().findViewById(R.id.lvListView);
		settle();
		assertEquals("N1", row(cached, R.id.txtTitle));
		// chart, news and crew all failed: one dialog
		assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
		assertEquals(mMain.getString(R.string.error_no_connection_title),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// the app counts wall-clock time
		Thread.sleep(3000);
		// More than 3 s after the first error, a new failure, here from reloading news, shows a
		// second dialog; failures within 3 s share one.
		section.getView().findViewById(R.id.btnNews).performClick();
		settle();
		assertEquals(before + 2, ShadowDialog.getShownDialogs().size());
	}
}
