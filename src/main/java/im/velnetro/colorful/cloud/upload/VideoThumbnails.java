/*
 * Builds bitmaps from a frame of a video file through ThumbnailUtils, where kind selects the frame
 * size class. The fixed-size variants crop and scale that frame to w×h and recycle the
 * intermediate bitmap. One of them serializes callers on the class lock; the other does not.
 */
package im.velnetro.colorful.cloud.upload;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

public class VideoThumbnails {

  public static Bitmap createVideoFrame(String filePath, int kind) {
    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, kind);
    return bitmap;
  }

  public synchronized static Bitmap createFixedThumbnail(String filePath, int w, int h, int kind) {
    final Bitmap first = ThumbnailUtils.createVideoThumbnail(filePath, kind);
    return ThumbnailUtils.extractThumbnail(first, w, h, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
  }
  
  public static Bitmap createFixedThumbnailAlt(String filePath, int w, int h, int kind) {
      final Bitmap first = ThumbnailUtils.createVideoThumbnail(filePath, kind);
      return ThumbnailUtils.extractThumbnail(first, w, h, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
 }
}
