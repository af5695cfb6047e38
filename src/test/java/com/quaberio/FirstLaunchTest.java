/*
 * Covers the splash screen's privacy consent dialog, found under the tag "pDialog". Agreeing
 * stores the consent and opens MainActivity, and a later launch skips the dialog. Refusing
 * finishes the splash without opening anything, and pressing back during the splash opens nothing.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.widget.ImageView;

import com.quaberio.data.MySharedPref;
import com.quaberio.ebsfm.R;
import com.quaberio.main.MainActivity;
import com.quaberio.main.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class FirstLaunchTest extends AppTestBase {

	/**
	 * Clicks a button inside the consent dialog's view, looked up by its fragment tag.
	 */
	private void tap(SplashScreen splash, int buttonId) {
		DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("pDialog");
		dialog.getDialog().findViewById(buttonId).performClick();
	}

	@Test
	public void consentOpensMainAndIsAskedOnce() {
		SplashScreen splash = launch();
		// the launcher's screen shows the station colour and its logo
		assertEquals(0xff6b2925, ((ColorDrawable) splash.findViewById(R.id.content).getBackground()).getColor());
		// The logo loads in the background, so the test waits for a drawable.
		waitFor("logo", () -> ((ImageView) splash.findViewById(R.id.ivImage)).getDrawable() != null);
		tap(splash, R.id.btnSetuju);
		assertTrue(new MySharedPref(mApp).isHasAgreePrivacyPolicy());
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// A second launch in the same test sees the consent stored by the first.
		SplashScreen again = launch();
		assertEquals(null, again.getSupportFragmentManager().findFragmentByTag("pDialog"));
		assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backDuringTheSplashOpensNothing() {
		new MySharedPref(mApp).setHasAgreePrivacyPolicy(true);
		// Consent is already stored, so the splash shows no dialog and only its timer would open
		// the main screen.
		ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		// Long enough for the splash's delay to pass, so anything it would still start would show
		// up.
		idle(3000);
		assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void refusalClosesTheApp() {
		SplashScreen splash = launch();
		tap(splash, R.id.btnTidakSetuju);
		assertTrue(splash.isFinishing());
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		// Refusing stores no consent, so the next launch asks again.
		assertFalse(new MySharedPref(mApp).isHasAgreePrivacyPolicy());
	}
}
