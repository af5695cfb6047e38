/*
 * Checks how the mobile theme feed is used. Titles chosen by id reach the section headers and the
 * side menu. MobileThemeData picks background images by screen width and titles by id, which the
 * test checks straight on JSON parsed with Gson.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.quaberio.data.MobileThemeData;
import com.quaberio.ebsfm.R;
import com.quaberio.main.MainActivity;

import org.junit.Test;

public class ThemeTest extends AppTestBase {

	@Test
	public void themeTitlesReachHeadersAndMenu() throws Exception {
		// Id 10 supplies the about text, id 12 the about header and id 13 the chart header, as the
		// assertions below show.
		put("/api/mobiletheme", q("{'mobile_theme':[{'id':10,'text':'We play'},{'id':12,'title':'Tentang'},{'id':13,'title':'Tangga'}]}"));
		MainActivity main = startMain();
		View about = open(main, 1).getView();
		waitFor("about us", () -> text(about, R.id.txtHeaderTitle).equals("Tentang"));
		assertEquals("We play", text(about, R.id.txtContent));
		assertEquals("Tangga", text(open(main, 2).getView(), R.id.txtHeaderTitle));
		// a section the theme does not name keeps its own name
		ListView menu = (ListView) main.findViewById(R.id.lvMenu);
		// Menu rows 1 to 3 are Home, about and chart; row 0 is not checked.
		assertEquals("Home", text(menu.getChildAt(1), R.id.txtSubTitle));
		assertEquals("Tentang", text(menu.getChildAt(2), R.id.txtSubTitle));
		assertEquals("Tangga", text(menu.getChildAt(3), R.id.txtSubTitle));
	}

	@Test
	public void picksImagesByWidthAndTitlesById() {
		// Backgrounds titled bg or bg-2 have widths 720, 1080 and 1440. For 500 the narrowest
		// wider is 720, for 1000 it is 1080, and for 2000 none is wider, so the widest, 1440,
		// wins. logo-bg is kept apart for the action bar.
		MobileThemeData theme = new Gson().fromJson(q("{'mobile_theme':[{'title':'bg','url':'1440','width':1440},"
				+ "{'title':'bg','url':'720','width':720},{'title':'logo-bg','url':'L','width':600},"
				+ "{'title':'bg-2','url':'1080','width':1080},{'id':13,'title':'C1'},{'id':13,'title':'C2'}]}"), MobileThemeData.class);
		// the narrowest wider than the screen, else the widest
		assertEquals("720", theme.getBackgroundUrl(500));
		assertEquals("1080", theme.getBackgroundUrl(1000));
		assertEquals("1440", theme.getBackgroundUrl(2000));
		assertEquals("L", theme.getActionBgUrl(1000));
		// Both entries carry id 13, and the first one's title, C1, is used.
		assertEquals("C1", theme.getChartTitle());
		// With no crew entry the title is an empty string, not null.
		assertEquals("", theme.getCrewTitle());
	}
}
