package im.velnetro.colorful.util.media.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Pictures taken out of video files.
 */
public class VideoFrameUtils {

	/**
	 * The frame nearest to the given second of the video, or null when it cannot be read.
	 */
	public static Bitmap createVideoFrame(String path, int second) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(path);
			return retriever.getFrameAtTime(second * 1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
		} catch (RuntimeException e) {
			return null;
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
				// released already
			}
		}
	}
}
