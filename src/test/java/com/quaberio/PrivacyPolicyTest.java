/*
 * Checks the privacy policy in its two places. The consent dialog that the splash screen shows
 * under tag pDialog has a link that starts the policy activity, which loads a bundled HTML asset
 * into its web view. The main screen's policy section at position 8 shows the policy body without
 * its page heading.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.quaberio.ebsfm.R;
import com.quaberio.fragments.PrivacyPolicyFragment;
import com.quaberio.main.MainActivity;
import com.quaberio.main.PrivacyPolicyActivity;
import com.quaberio.main.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PrivacyPolicyTest extends AppTestBase {

	@Test
	public void dialogOpensPolicyPageAndSectionShowsItsBody() {
		SplashScreen splash = launch();
		DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("pDialog");
		dialog.getDialog().findViewById(R.id.txtPrivacy).performClick();
		// Under Robolectric the click only records the intent, so the test builds the policy
		// activity from that intent itself.
		Intent page = shadowOf(splash).getNextStartedActivity();
		PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, page).setup().get();
		WebView web = (WebView) policy.findViewById(R.id.wvWebView);
		assertEquals("file:///android_asset/privacy_strato.html", shadowOf(web).getLastLoadedUrl());

		MainActivity main = startMain();
		PrivacyPolicyFragment section = (PrivacyPolicyFragment) open(main, 8);
		String text = ((TextView) section.getView().findViewById(R.id.txtContent)).getText().toString();
		// The whole shown text is passed as the assertion message, so a failure prints what the
		// section really displayed.
		assertTrue(text, text.contains("Station E Radio respects your privacy."));
		assertFalse(text, text.contains("Privacy Policy - Station E Radio"));
	}
}
