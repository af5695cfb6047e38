/*
 * Drives the live stream end to end. Play and stop update the song, the button, the menu's station
 * flag and the notification, and a phone call stops the stream and restarts it afterwards. A dead
 * stream ends in an error dialog. ShoutCastScraper keeps commas in titles and rejects other pages.
 */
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
import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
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
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.lang.reflect.Method;
import java.net.URI;
import java.util.stream.StreamSupport;

public class LiveStreamTest extends AppTestBase {

	private static boolean stationOn(MainActivity main) {
		// Menu entry 0 is the station; its flag tells whether it is shown as on.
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
		// The song arrives from the service's background work, so the test waits for it.
		waitFor("the song", () -> song.getText().toString().equals("Artist - Song"));
		assertEquals("Stop", play.getText().toString());
		assertTrue(stationOn(main));
		assertNotNull(notes.getNotification(MyAudioService.NOTIFICATION_ID));
		// No progress dialog may still be showing once the song is in.
		assertFalse("wait dialog left up", ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));

		play.performClick();
		runService();
		// Lets the stop reach the screen before its label is read.
		idle(100);
		assertEquals("Play", play.getText().toString());
		assertFalse(stationOn(main));
		assertNull(notes.getNotification(MyAudioService.NOTIFICATION_ID));
	}

	@Test
	public void callStopsTheStreamAndResumesItAfter() throws Exception {
		put("/stream.mp3", "mp3 frames");
		MainActivity main = startMain();
		main.findViewById(R.id.btnPlay).performClick();
		runService();
		waitFor("playing", () -> text(main.getWindow().getDecorView(), R.id.btnPlay).equals("Stop"));
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) mApp.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
		// A ringing call stops the player at once; the button's label follows after the looper
		// runs.
		assertNull(MyAudioService.exoPlayer);
		idle(100);
		assertEquals("Play", text(main.getWindow().getDecorView(), R.id.btnPlay));
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		// Going back to idle makes the app start the stream service again.
		assertEquals(MyAudioService.AUDIO_STREAM_ACTION, shadowOf(mApp).getNextStartedService().getAction());

		// the service made again takes over the stopped one's listener
		mService.destroy();
		Robolectric.buildService(MyAudioService.class).create();
		// getListenersForFlags is private in Robolectric's telephony shadow, so it is reached by
		// reflection.
		Method listeners = ShadowTelephonyManager.class.getDeclaredMethod("getListenersForFlags", int.class);
		listeners.setAccessible(true);
		Iterable<?> registered = (Iterable<?>) listeners.invoke(phone, PhoneStateListener.LISTEN_CALL_STATE);
		// Exactly one listener means none of the destroyed service's is left beside the new one.
		assertEquals(1, StreamSupport.stream(registered.spliterator(), false).count());
	}

	@Test
	public void deadStreamEndsInErrorMessage() throws Exception {
		// No /stream.mp3 is served, so playing fails.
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
		// buffering is no success
		assertFalse(shadowOf(mApp).getBroadcastIntents().stream().anyMatch(i -> i.getBooleanExtra("SUCCESS", false)));

		// playing again, now that the stream is up, releases the backup player of the failed try
		MediaPlayer backup = MyAudioService.mediaPlayer;
		put("/stream.mp3", "mp3 frames");
		main.findViewById(R.id.btnPlay).performClick();
		runService();
		// END means the backup player was released.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(backup).getState());
	}

	@Test
	public void scraperKeepsCommasOfTitleAndRejectsOtherPages() throws Exception {
		put("/nowplaying.txt", "Band, The - Yes, No");
		// The scraper keeps this host and port but reads /7.html in place of the path ";".
		URI stream = new URI("http://streaming.station-e.example:8300/;");
		assertEquals("Band, The - Yes, No", new ShoutCastScraper().scrape(stream).get(0).getCurrentSong());
		put("/7.html", "<html><body>Server down</body></html>");
		// A body without seven comma-separated fields is rejected, and the parser's error reaches
		// the caller as ScrapeException.
		assertThrows(ScrapeException.class, () -> new ShoutCastScraper().scrape(new URI("http://api.station-e.example/")));
	}
}
