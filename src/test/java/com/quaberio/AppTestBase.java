package com.quaberio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quaberio.data.MySharedPref;
import com.quaberio.ebsfm.R;
import com.quaberio.main.MainActivity;
import com.quaberio.main.MyApplication;
import com.quaberio.main.SplashScreen;
import com.quaberio.service.MyAudioService;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import station.StationServer;

/**
 * Runs the app under Robolectric as Android would join it, against the station server stand-in
 * on this machine (stubs/hosts points the code's host names here), fed by each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	@Rule
	public TemporaryFolder mData = new TemporaryFolder();
	protected StationServer mServer;
	protected Application mApp;
	protected ServiceController<MyAudioService> mService;

	@Before
	public void startStation() throws Exception {
		mApp = RuntimeEnvironment.getApplication();
		// The server serves the temporary folder, so files written by put() vanish with the folder
		// after each test.
		mServer = StationServer.start(mData.getRoot());
		// Picasso takes its context from this provider; the authority is the app package followed
		// by the provider's name.
		Robolectric.setupContentProvider(PicassoProvider.class, "com.quaberio.stratofm.com.squareup.picasso");
		// the app keeps these in static fields, which outlive one test
		MyApplication.mCurrPlayChartData = null;
		MyApplication.mCurrPlayNetcastData = null;
		// Stops any player an earlier test left running through these static fields.
		MyAudioService.quicklyStopPlayer();
	}

	@After
	public void stopStation() {
		// mService is set only when runService() created one.
		if (mService != null) {
			// ends the metadata thread of the test's service
			mService.withIntent(new Intent(MyAudioService.STOP_ACTION)).startCommand(0, 1);
		}
		// Runs even without a service, since playback is also reachable through static members.
		MyAudioService.quicklyStopPlayer();
		mServer.stop();
	}

	/** Stores a document (or file) on the server; a path without an extension is JSON. */
	protected void put(String path, String content) throws Exception {
		// Only the last segment is checked for a dot: "/api/chart" becomes "/api/chart.json",
		// while "/b.jpg" stays as it is. The path must contain a '/'.
		File file = new File(mData.getRoot(), path.substring(path.lastIndexOf('/')).contains(".") ? path : path + ".json");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	/** Lets the main looper and the app's worker threads run until the condition holds. */
	protected static void waitFor(String what, BooleanSupplier condition) {
		// The 20-second limit is real time, read with nanoTime, which ignores clock changes.
		long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
		while (!condition.getAsBoolean()) {
			// Checked only while the condition is false, so an already true condition never fails.
			assertTrue("timed out waiting for " + what, System.nanoTime() < end);
			// Each round moves the main looper 100 ms forward so delayed messages fire, then
			// sleeps 20 ms of real time for worker threads.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The launcher's splash screen, once its time has passed. */
	protected SplashScreen launch() {
		Intent launch = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
		// 3000 ms of looper time lets the splash's delayed step run.
		idle(3000);
		return splash;
	}

	/** The main screen as a returning user reaches it: the launcher's splash screen opens it. */
	protected MainActivity startMain() {
		// Consent is stored first, so the splash goes straight on without the privacy dialog.
		new MySharedPref(mApp).setHasAgreePrivacyPolicy(true);
		// The main screen is built from the exact intent the splash sent.
		return Robolectric.buildActivity(MainActivity.class, shadowOf(launch()).getNextStartedActivity()).setup().get();
	}

	/** A section's fragment, its page opened through the menu (entry 0 is the station). */
	protected static Fragment open(MainActivity main, int page) {
		((ListView) main.findViewById(R.id.lvMenu)).performItemClick(null, page + 1, 0);
		idle(500);
		return ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter()).getItem(page);
	}

	/** JSON written with single quotes. */
	protected static String q(String json) {
		// Every single quote becomes a double one, so values must not contain apostrophes.
		return json.replace('\'', '"');
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	protected static void tap(View view, int id) {
		view.findViewById(id).performClick();
		// 100 ms lets the click's posted work run.
		idle(100);
	}

	/** Hands the intents the app sent to MyAudioService to it, as Android would. */
	protected void runService() {
		Intent intent;
		// Drains all queued service intents in the order they were sent.
		while ((intent = shadowOf(mApp).getNextStartedService()) != null) {
			// The first intent creates the service; later ones reach the same instance, as with
			// one running service on Android.
			if (mService == null) {
				mService = Robolectric.buildService(MyAudioService.class, intent).create();
			}
			mService.withIntent(intent).startCommand(0, 1);
		}
	}
}
