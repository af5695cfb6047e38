package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quaberio.data.MenuData;
import com.quaberio.ebsfm.R;
import com.quaberio.main.MainActivity;
import com.quaberio.service.MyAudioService;

import net.valbevio.streamscraper.ScrapeException;
import net.valbevio.streamscraper.scraper.ShoutCastScraper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.net.URI;

public class LiveStreamTest extends AppTestBase {

	private static boolean stationOn(MainActivity main) {
		return ((MenuData) ((ListView) main.findViewById(R.id.lvMenu)).getAdapter().getItem(0)).mIsStationOn;
	}

	@Test
	public void playShowsSongAndNotificationStopEndsIt() throws Exception {
		put("/stream.mp3", "mp3 frames");
		put("/nowplaying.txt", "Artist - Song");
		MainActivity main = startMain();
		Button play = (Button) main.findViewById(R.id.btnPlay);
		TextView song = (TextView) main.findViewById(R.id.txtSong);
		ShadowNotificationManager notes = shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE));
		play.performClick();
		runService();
		waitFor("the song", () -> song.getText().toString().equals("Artist - Song"));
		assertEquals("Stop", play.getText().toString());
		assertTrue(stationOn(main));
		assertNotNull(notes.getNotification(MyAudioService.NOTIFICATION_ID));
		assertFalse("wait dialog left up", ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));

		play.performClick();
		runService();
		idle(100);
		assertEquals("Play", play.getText().toString());
		assertFalse(stationOn(main));
		assertNull(notes.getNotification(MyAudioService.NOTIFICATION_ID));
	}

	@Test
	public void deadStreamEndsInErrorMessage() {
		MainActivity main = startMain();
		main.findViewById(R.id.btnPlay).performClick();
		runService();
		String error = mApp.getString(R.string.error_streaming);
		waitFor("the error message", () -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			return dialog != null && error.equals(String.valueOf(shadowOf(dialog).getMessage()));
		});
		assertEquals("Play", ((Button) main.findViewById(R.id.btnPlay)).getText().toString());
		assertFalse(stationOn(main));
	}

	@Test
	public void scraperKeepsCommasOfTitleAndRejectsOtherPages() throws Exception {
		put("/nowplaying.txt", "Band, The - Yes, No");
		URI stream = new URI("http://streaming.station-e.example:8300/;");
		assertEquals("Band, The - Yes, No", new ShoutCastScraper().scrape(stream).get(0).getCurrentSong());
		put("/7.html", "<html><body>Server down</body></html>");
		assertThrows(ScrapeException.class, () -> new ShoutCastScraper().scrape(new URI("http://api.station-e.example/")));
	}
}
