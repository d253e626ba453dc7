package im.velnetro.colorful.util;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;

/**
 * Sizes and places of the image loader's caches.
 */
public class NetworkUtil {

	/**
	 * The disk cache of downloaded images.
	 */
	public static File getCacheDirectory(Context context) {
		File dir = new File(context.getCacheDir(), "image-cache");
		dir.mkdirs();
		return dir;
	}

	/**
	 * The memory cache of decoded images: a seventh of the memory the app may use, in bytes.
	 */
	public static int getCacheSize(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		return 1024 * 1024 * am.getMemoryClass() / 7;
	}
}
