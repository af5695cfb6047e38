/*
 * Checks both paths of the video player activity. With the YouTube app package installed, it shows
 * the video id parsed from the watch URL in youtube_view. Without it, the player starts a
 * vnd.youtube view intent and finishes. When nothing handles that intent, it falls back to the web
 * viewer with an embed URL.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.quaberio.ebsfm.R;
import com.quaberio.main.MyVideoPlayer;
import com.quaberio.main.YoutubeWebViewer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VideoPlayerTest extends AppTestBase {

	/**
	 * Starts the player as the app does, with the video URL as the intent action and the title as
	 * an extra. The URL carries v=abc12 and t=5, so the checks show that only the id is taken.
	 */
	private MyVideoPlayer play() {
		Intent intent = new Intent(mApp, MyVideoPlayer.class).setAction("https://www.youtube.com/watch?v=abc12&t=5");
		MyVideoPlayer player = Robolectric.buildActivity(MyVideoPlayer.class, intent.putExtra("title", "Clip")).setup().get();
		idle(100);
		return player;
	}

	@Test
	public void cuesTheVideoWithTheYoutubeApp() {
		PackageInfo youtube = new PackageInfo();
		youtube.packageName = "com.google.android.youtube";
		// Installing a package under that name is what selects the app path.
		shadowOf(mApp.getPackageManager()).installPackage(youtube);
		MyVideoPlayer player = play();
		assertEquals("Clip", ((TextView) player.findViewById(R.id.txtTitle)).getText().toString());
		ViewGroup view = (ViewGroup) player.findViewById(R.id.youtube_view);
		// The first child of youtube_view holds the cued id, abc12, without the t=5 part.
		assertEquals("abc12", ((TextView) view.getChildAt(0)).getText().toString());
	}

	@Test
	public void withoutTheAppOpensYoutubeOrTheWebViewer() {
		MyVideoPlayer player = play();
		Intent started = shadowOf(player).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("vnd.youtube:abc12", started.getDataString());
		// After handing the video over, the player finishes itself.
		assertTrue(player.isFinishing());

		// nothing handles vnd.youtube:
		shadowOf(mApp).checkActivities(true);
		started = shadowOf(play()).getNextStartedActivity();
		assertEquals(YoutubeWebViewer.class.getName(), started.getComponent().getClassName());
		YoutubeWebViewer viewer = Robolectric.buildActivity(YoutubeWebViewer.class, started).setup().get();
		WebView web = (WebView) viewer.findViewById(R.id.wvWebView);
		// The embed URL is built from the same id, abc12.
		assertEquals("http://www.youtube.com/embed/abc12", shadowOf(web).getLastLoadedUrl());
	}
}
