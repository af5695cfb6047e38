/*
 * Opens the chart section from a served two-row chart and checks each row's text and which buttons
 * it shows. It then plays and stops a row's song through MyAudioService. Finally it opens a row's
 * video, cancels it, and checks that the service falls back to the live stream, which then plays.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.quaberio.ebsfm.R;
import com.quaberio.main.MainActivity;
import com.quaberio.main.MyVideoPlayer;
import com.quaberio.service.MyAudioService;
import com.quaberio.theme.ThemeManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class ChartTest extends AppTestBase {
	/**
	 * Its path /a.mp3 is one of the files put on the test server.
	 */
	static final String MP3 = "http://api.station-e.example/a.mp3";

	@Test
	public void playsStopsAndWatches() throws Exception {
		// The second row has no artist, mp3 or youtube, so it tests the empty case.
		put("/api/chart", q("{'chart':[{'id':1,'title':'A','this_week':'1','artist':'X','mp3':'" + MP3
				+ "','youtube':'v1'},{'id':2,'title':'B','this_week':'2'}]}"));
		put("/a.mp3", "ID3");
		// Needed for the live stream that plays after the video is cancelled.
		put("/stream.mp3", "ID3");
		MainActivity main = startMain();
		ListView list = open(main, 2).getView().findViewById(R.id.lvListView);
		waitFor("rows", () -> list.getChildCount() == 2);
		// The title is shown as this_week, a dot, then the title.
		assertEquals("1. A", text(list.getChildAt(0), R.id.txtTitle));
		assertEquals("X", text(list.getChildAt(0), R.id.txtDetails));
		// a row without mp3 or video has neither button
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.btnPlaySong).getVisibility());
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.btnWatch).getVisibility());

		tap(list.getChildAt(0), R.id.btnPlaySong);
		// The tap only sets the URL; the service sees the intent once runService hands it over.
		assertEquals(MP3, MyAudioService.URL);
		runService();
		waitFor("Stop Song", () -> text(list.getChildAt(0), R.id.btnPlaySong).equals("Stop Song"));
		// The same button now stops the song, and its label flips back at once.
		tap(list.getChildAt(0), R.id.btnPlaySong);
		runService();
		assertEquals("Play Song", text(list.getChildAt(0), R.id.btnPlaySong));
		assertFalse(MyAudioService.isMediaPlaying());

		tap(list.getChildAt(0), R.id.btnWatch);
		IntentForResult video = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(MyVideoPlayer.class.getName(), video.intent.getComponent().getClassName());
		assertEquals("v1", video.intent.getAction());
		// Cancelling the video player hands the result back to the main screen.
		shadowOf(main).receiveResult(video.intent, Activity.RESULT_CANCELED, null);
		assertEquals(ThemeManager.getStreamingURL(), MyAudioService.URL);
		runService();
		waitFor("live stream", () -> text(main.getWindow().getDecorView(), R.id.btnPlay).equals("Stop"));
	}
}
