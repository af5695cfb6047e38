/*
 * Checks that band levels saved in MySharedPref are applied when MyApplication.setEqualizer builds
 * its Equalizer, and that a later call releases the earlier one.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.media.audiofx.Equalizer;

import com.quaberio.data.MySharedPref;
import com.quaberio.main.MyApplication;

import org.junit.Test;

public class EqualizerTest extends AppTestBase {

	@Test
	public void savedBandLevelsAreAppliedToTheSession() {
		MySharedPref pref = new MySharedPref(mApp);
		pref.setBandLevel((short) 0, (short) 300);
		pref.setBandLevel((short) 4, (short) -600);
		((MyApplication) mApp).setEqualizer(5);
		// The equalizer is kept in a static field of MyApplication.
		Equalizer eq = MyApplication.mEqualizer;
		assertTrue(eq.getEnabled());
		assertEquals(300, eq.getBandLevel((short) 0));
		assertEquals(-600, eq.getBandLevel((short) 4));

		// a new session releases the previous equalizer
		((MyApplication) mApp).setEqualizer(6);
		// A released audio effect throws IllegalStateException when used.
		assertThrows(IllegalStateException.class, eq::getEnabled);
	}
}
