/*
 * Shows the privacy policy in a WebView, loaded from an asset file named by ThemeManager.
 * getLayoutXML supplies the layout, so the base class onCreate inflates it.
 */
package com.quaberio.main;

import android.os.Bundle;
import android.webkit.WebView;

import com.quaberio.ebsfm.R;
import com.quaberio.theme.ThemeManager;

public class PrivacyPolicyActivity extends BaseActionBarActivity 
{

	@Override
	public int getLayoutXML() {
		return R.layout.privacy_policy;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		WebView wvWebView = (WebView) findViewById(R.id.wvWebView);
		// Works only after super.onCreate, because that is where setContentView runs; before it,
		// findViewById would return null.
		wvWebView.loadUrl("file:///android_asset/"+ThemeManager.getPrivacyPolicyFile());	
	}


}
