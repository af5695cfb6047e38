/*
 * Opens the netcast section at menu position 7 with two items and checks three things. Tapping a
 * row toggles its details between 3 and 100 lines without touching the other row. The row's play
 * button points the audio service at that item's mp3 and reads Stop. A second tap hands the
 * service back to the live stream URL and resets the row to Play.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.quaberio.ebsfm.R;
import com.quaberio.main.MainActivity;
import com.quaberio.service.MyAudioService;
import com.quaberio.theme.ThemeManager;

import org.junit.Test;

public class NetcastTest extends AppTestBase {

	/**
	 * Reads the line limit of a row's details text, which is the value the expand toggle switches
	 * between 3 and 100.
	 */
	private static int lines(ListView list, int row) {
		return ((TextView) list.getChildAt(row).findViewById(R.id.txtDetails)).getMaxLines();
	}

	@Test
	public void expandsPlaysAndReturnsToLive() throws Exception {
		String mp3 = "http://api.station-e.example/n.mp3";
		put("/api/netcast", q("{'netcast':[{'id':1,'title':'N1','text':'Talk','mp3':'" + mp3 + "'},{'id':2,'title':'N2'}]}"));
		put("/n.mp3", "ID3");
		put("/stream.mp3", "ID3");
		MainActivity main = startMain();
		ListView list = open(main, 7).getView().findViewById(R.id.lvListView);
		waitFor("rows", () -> list.getChildCount() == 2);
		assertEquals("N1", text(list.getChildAt(0), R.id.txtTitle));
		// a tap on a row shows its whole text, a second tap folds it again
		assertEquals(3, lines(list, 0));
		list.performItemClick(list.getChildAt(0), 0, 0);
		idle(100);
		assertEquals(100, lines(list, 0));
		assertEquals(3, lines(list, 1));
		list.performItemClick(list.getChildAt(0), 0, 0);
		idle(100);
		assertEquals(3, lines(list, 0));

		tap(list.getChildAt(0), R.id.btnPlaySong);
		// The service URL changes at the tap itself; runService is still needed before the row's
		// button can reach Stop.
		assertEquals(mp3, MyAudioService.URL);
		runService();
		waitFor("Stop", () -> text(list.getChildAt(0), R.id.btnPlaySong).equals("Stop"));
		assertEquals("Play", text(list.getChildAt(1), R.id.btnPlaySong));

		// the netcast playing again goes back to the live stream
		tap(list.getChildAt(0), R.id.btnPlaySong);
		assertEquals(ThemeManager.getStreamingURL(), MyAudioService.URL);
		assertEquals("Play", text(list.getChildAt(0), R.id.btnPlaySong));
		runService();
		// Only once the service has started the live stream does the main play button read Stop,
		// while the netcast row stays at Play.
		waitFor("live stream", () -> text(main.getWindow().getDecorView(), R.id.btnPlay).equals("Stop"));
		assertEquals("Play", text(list.getChildAt(0), R.id.btnPlaySong));
	}
}
