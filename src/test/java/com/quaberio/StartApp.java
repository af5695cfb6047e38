package com.quaberio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaberio.ebsfm.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import station.StationServer;

/**
 * Starts the program, not a test: `mvn -q test -Dtest=StartApp -Ddata=<folder>` serves the folder
 * with the station server stand-in and does the host's part as Android would: the launcher intent
 * opens the splash screen, a new user taps "Setuju", the main screen opens; its texts are printed
 * and a screenshot is written to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		// The data property must be set, or new File(null) throws NullPointerException.
		StationServer server = StationServer.start(new File(System.getProperty("data")));
		try {
			Application app = RuntimeEnvironment.getApplication();
			// Android creates the providers of the merged manifest; Robolectric leaves it to us
			Robolectric.setupContentProvider(PicassoProvider.class, "com.quaberio.stratofm.com.squareup.picasso");
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			// The splash class is read from the launcher intent, so a change in the manifest's
			// launcher is followed.
			Class<? extends Activity> splashClass = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
			Activity splash = Robolectric.buildActivity(splashClass, launch).setup().get();
			// Real time must pass for the app's worker threads; idling the looper alone would not
			// wait for them.
			run(3500);
			DialogFragment consent = (DialogFragment) ((FragmentActivity) splash).getSupportFragmentManager().findFragmentByTag("pDialog");
			// The dialog is looked for only; when it is absent the splash screen must start the
			// next screen by itself.
			if (consent != null) {
				consent.getDialog().findViewById(R.id.btnSetuju).performClick();
			}
			// Null if nothing was started by now, which makes the next line throw.
			Intent next = shadowOf(splash).getNextStartedActivity();
			Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
			run(4000);

			View screen = main.getWindow().getDecorView();
			printTexts(screen);
			// Sized from the decor view's layout: 360×640 dp at xhdpi's factor of 2 gives about
			// 720×1280 px.
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			File shot = new File("target/screenshot.png");
			try (FileOutputStream out = new FileOutputStream(shot)) {
				// PNG is lossless, so the quality argument has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: " + shot.getAbsolutePath());
		} finally {
			server.stop();
		}
	}

	// lets the app's worker threads and the main looper run for the given real time
	private static void run(long millis) throws InterruptedException {
		// Each step moves the looper's clock 20 ms and sleeps 20 ms, so both clocks advance about
		// together; 3500 ms is at most 175 steps.
		for (long end = System.nanoTime() + millis * 1000000; System.nanoTime() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	private static void printTexts(View view) {
		// Views that are hidden or clipped off screen are skipped, together with their children.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
