/*
 * Checks the default each JSONUtils getter returns for a missing key.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import net.valbevio.streamscraper.util.JSONUtils;

import org.json.JSONObject;
import org.junit.Test;

public class JSONUtilsTest extends AppTestBase {

	@Test
	public void missingKeysGiveDefaults() {
		JSONObject o = new JSONObject();
		assertEquals("", JSONUtils.getString(o, "k"));
		assertEquals(0, JSONUtils.getInt(o, "k"));
		assertEquals(0.0, JSONUtils.getDouble(o, "k"), 0);
		assertFalse(JSONUtils.getBoolean(o, "k"));
		assertEquals(0L, JSONUtils.getLong(o, "k"));
		assertEquals(0, JSONUtils.getJSONArray(o, "k").length());
		// Only the object getter gives null; the array getter gives an empty array.
		assertNull(JSONUtils.getJSONObject(o, "k"));
	}
}
