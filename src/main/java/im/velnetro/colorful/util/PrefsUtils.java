/*
 * Wraps one private SharedPreferences file with typed static getters and setters. Each setter
 * writes a single key and commits it before returning.
 */
package im.velnetro.colorful.util;

import android.content.Context;
import android.content.SharedPreferences;

import im.velnetro.colorful.app.ColorfulApplication;

/**
 * The app's preferences.
 */
public class PrefsUtils {

	private static final String PREFS_NAME = "velnetro_prefs";

	/**
	 * Looks the file up by name on each call, so callers need no instance, but the application
	 * context must already be available.
	 */
	private static SharedPreferences prefs() {
		return ColorfulApplication.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * A key stored under another type makes the SharedPreferences getter throw ClassCastException
	 * rather than return the default.
	 */
	public static String getString(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static int getInt(String key, int defValue) {
		return prefs().getInt(key, defValue);
	}

	public static long getLong(String key, long defValue) {
		return prefs().getLong(key, defValue);
	}

	public static float getFloat(String key, float defValue) {
		return prefs().getFloat(key, defValue);
	}

	public static void putString(String key, String value) {
		// commit() writes to disk before it returns, on the calling thread, so a read right after
		// a put sees the new value.
		prefs().edit().putString(key, value).commit();
	}

	public static void putBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}

	public static void putInt(String key, int value) {
		prefs().edit().putInt(key, value).commit();
	}

	public static void putLong(String key, long value) {
		prefs().edit().putLong(key, value).commit();
	}

	public static void putFloat(String key, float value) {
		prefs().edit().putFloat(key, value).commit();
	}

	public static void remove(String key) {
		// A later get of a removed key returns its default.
		prefs().edit().remove(key).commit();
	}
}
