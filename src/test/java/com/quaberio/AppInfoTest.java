/*
 * Checks the update prompt driven by /app_info.json: the main screen shows a dialog with the
 * served info text, and its button opens the app's store page. With a forced upgrade the dialog
 * cannot be cancelled and the main activity finishes after the tap.
 */
package com.quaberio;

import static com.quaberio.ChartTest.q;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.quaberio.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AppInfoTest extends AppTestBase {

	/** Starts the main screen with the given app info and taps its update dialog's button. */
	private MainActivity update(boolean force) throws Exception {
		put("/app_info.json", q("{'androidVersion':36,'isForceUpgrade':" + force + ",'info':'New'}"));
		// The dialog shown before start is remembered so the wait below ends only on a new one; on
		// the second call of a test, the first call's dialog would otherwise end it at once.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		MainActivity main = startMain();
		waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New", shadowOf(dialog).getMessage().toString());
		assertEquals(!force, shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the click's handlers run before the started activity is read.
		idle(100);
		assertEquals("market://details?id=com.quaberio.stratofm", shadowOf(main).getNextStartedActivity().getDataString());
		return main;
	}

	@Test
	public void newerVersionAsksToUpdate() throws Exception {
		// Both calls run in one test, so the second also checks that a later start prompts again.
		assertFalse(update(false).isFinishing());
		// a forced upgrade closes the app
		assertTrue(update(true).isFinishing());
	}
}
