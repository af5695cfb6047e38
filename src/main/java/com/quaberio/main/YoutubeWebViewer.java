package com.quaberio.main;

import android.os.Bundle;
import android.webkit.WebView;

import com.quaberio.ebsfm.R;

/**
 * Shows the YouTube page whose URL comes as the intent's action.
 */
public class YoutubeWebViewer extends BaseActionBarActivity
{

	@Override
	public int getLayoutXML() {
		return R.layout.youtube_web_viewer;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		WebView wvWebView = (WebView) findViewById(R.id.wvWebView);
		// The embed player needs JavaScript.
		wvWebView.getSettings().setJavaScriptEnabled(true);
		// The URL must travel in the intent's action, not its data.
		wvWebView.loadUrl(getIntent().getAction());
	}
}
