/*
 * Null-tolerant getters over org.json's JSONObject. Each one wraps the throwing get call and, on
 * any exception (missing key, wrong type or a null obj), returns a fallback instead. The fallbacks
 * are "", 0, 0.0, false, 0L, a new empty JSONArray, and null for objects. A missing key therefore
 * looks the same to callers as a stored empty or zero value.
 */
package net.valbevio.streamscraper.util;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONUtils {

    public static String getString(JSONObject obj, String name) {
        String val = "";
        try {
            val = obj.getString(name);
        } catch (Exception e) {
        }
        return val;
    }

    public static int getInt(JSONObject obj, String name) {
        int val = 0;
        try {
            val = obj.getInt(name);
        } catch (Exception e) {
        }
        return val;
    }

    public static double getDouble(JSONObject obj, String name) {
        double val = 0.0;
        try {
            val = obj.getDouble(name);
        } catch (Exception e) {
        }        
        return val;
    }

    public static boolean getBoolean(JSONObject obj, String name) {
        boolean val = false;
        try {
            val = obj.getBoolean(name);
        } catch (Exception e) {
        }
        return val;
    }

    public static long getLong(JSONObject obj, String name) {
        long val = 0;
        try {
            val = obj.getLong(name);
        } catch (Exception e) {
        }
        return val;
    }
    /**
     * Never returns null: a failed lookup gives a fresh empty array, so callers can iterate
     * without a check.
     */
    public static JSONArray getJSONArray(JSONObject obj, String name) {
        JSONArray val;
        try {
            val = obj.getJSONArray(name);
        } catch (Exception e) {
        	val = new JSONArray();
        }
        return val;
    }
    /**
     * Unlike getJSONArray, this falls back to null, so callers must null-check before reading
     * nested fields.
     */
    public static JSONObject getJSONObject(JSONObject obj, String name) {
    	JSONObject val = null;
        try {
            val = obj.getJSONObject(name);
        } catch (Exception e) {
        }
        return val;
    }
}
