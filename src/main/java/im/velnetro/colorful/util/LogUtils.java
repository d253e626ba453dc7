/*
 * Writes to Android's log at the verbose, debug, info, warn and error levels, through five static
 * methods.
 */
package im.velnetro.colorful.util;

import android.util.Log;

/**
 * The app's log, one method a level.
 */
public class LogUtils {

	public static void log(String tag, String msg) {
		// String.valueOf sends a null message as the text "null"; each method does the same.
		Log.v(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void logError(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
