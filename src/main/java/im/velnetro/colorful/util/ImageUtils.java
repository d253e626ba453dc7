package im.velnetro.colorful.util;

import android.graphics.Bitmap;

import im.velnetro.colorful.config.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps written to files, and their size in memory.
 */
public class ImageUtils {

	/**
	 * Writes the bitmap as JPEG into the image cache; answers the file's path, or null when it could
	 * not be written.
	 */
	public static String saveBitmap(String fileName, Bitmap bitmap) {
		return saveBitmap(StoragePaths.IMAGE_CACHE_DIR, fileName, bitmap);
	}

	/**
	 * Writes the bitmap as JPEG into the directory; answers the file's path, or null when it could
	 * not be written.
	 */
	public static String saveBitmap(String dir, String fileName, Bitmap bitmap) {
		File file = new File(dir, fileName);
		file.getParentFile().mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
				return null;
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			LogUtils.logError("ImageUtils", "saveBitmap " + e.getMessage());
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					LogUtils.logError("ImageUtils", "close " + e.getMessage());
				}
			}
		}
	}

	public static int getBitmapSize(Bitmap bitmap) {
		return bitmap.getByteCount();
	}
}
