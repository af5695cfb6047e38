/*
 * Plays the live stream and follows the song shown. First the served lyrics entry (Sky by Ann)
 * brings a cover and a lyrics panel that the player bar opens and back empties. Then a title that
 * entry does not name clears the cover and leaves the bar opening nothing.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaberio.ebsfm.R;
import com.quaberio.main.MainActivity;

import org.junit.Test;

public class LyricsTest extends AppTestBase {

	@Test
	public void songNowPlayingBringsCoverAndLyrics() throws Exception {
		put("/stream.mp3", "ID3");
		put("/nowplaying.txt", "Ann - Sky");
		put("/api/coverlyrics", q("{'coverlyrics':[{'song':'Sky','artist':'Ann','lyrics':'La la',"
				+ "'artwork400':'http://lyrics.provider.example/c.png'}]}"));
		put("/c.png", "PNG");
		MainActivity main = startMain();
		View screen = main.getWindow().getDecorView();
		ImageView cover = (ImageView) main.findViewById(R.id.ivCover);
		ViewGroup lyrics = (ViewGroup) main.findViewById(R.id.flLyrics);
		View player = main.findViewById(R.id.llPlayer);
		main.findViewById(R.id.btnPlay).performClick();
		runService();
		// The cover arrives only after the service has run, so the test polls for it instead of
		// asserting at once.
		waitFor("cover", () -> cover.getDrawable() != null);
		assertEquals("Ann - Sky", text(screen, R.id.txtSong));

		player.performClick();
		idle(100);
		assertEquals("Sky", text(lyrics, R.id.txtTitle));
		assertEquals("Ann", text(lyrics, R.id.txtArtist));
		assertEquals("La la", text(lyrics, R.id.txtLyric));
		main.onBackPressed();
		idle(100);
		// Back removes the panel's views rather than hiding them, so the container ends with no
		// children.
		assertEquals(0, lyrics.getChildCount());

		// a song without lyrics clears the cover, and the player bar then opens nothing
		put("/nowplaying.txt", "Bob - Rain");
		// No tap follows the new title, so the app re-reads the now-playing text by itself; the
		// test only waits for that.
		waitFor("no cover", () -> cover.getDrawable() == null);
		assertEquals("Bob - Rain", text(screen, R.id.txtSong));
		player.performClick();
		idle(100);
		assertEquals(0, lyrics.getChildCount());
	}
}
