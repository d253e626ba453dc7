package im.velnetro.colorful.image;

import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;

/**
 * How far a photo file is turned, as its EXIF data tells.
 */
public class ImageOrientation {

	/**
	 * 0, 90, 180 or 270 degrees clockwise.
	 */
	public static int readDegree(Uri uri) throws IOException {
		ExifInterface exif = new ExifInterface(uri.getPath());
		switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			return 90;
		case ExifInterface.ORIENTATION_ROTATE_180:
			return 180;
		case ExifInterface.ORIENTATION_ROTATE_270:
			return 270;
		default:
			return 0;
		}
	}
}
