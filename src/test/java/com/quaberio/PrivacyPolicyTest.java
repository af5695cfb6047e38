package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.webkit.WebView;
import android.widget.ListView;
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
		Intent launch = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
		idle(3000);
		DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("pDialog");
		dialog.getDialog().findViewById(R.id.txtPrivacy).performClick();
		Intent page = shadowOf(splash).getNextStartedActivity();
		PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, page).setup().get();
		WebView web = (WebView) policy.findViewById(R.id.wvWebView);
		assertEquals("file:///android_asset/privacy_strato.html", shadowOf(web).getLastLoadedUrl());

		MainActivity main = startMain();
		((ListView) main.findViewById(R.id.lvMenu)).performItemClick(null, 9, 9);
		idle(100);
		PrivacyPolicyFragment section = (PrivacyPolicyFragment) main.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof PrivacyPolicyFragment).findFirst().get();
		String text = ((TextView) section.getView().findViewById(R.id.txtContent)).getText().toString();
		assertTrue(text, text.contains("Station E Radio respects your privacy."));
		assertFalse(text, text.contains("Privacy Policy - Station E Radio"));
	}
}
