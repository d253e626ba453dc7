/*
 * An LRU cache of video thumbnails keyed by file path, with each entry's size counted in
 * kilobytes, so maxSize is a budget in KB.
 */
package im.velnetro.colorful.widget.videopicker;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import im.velnetro.colorful.util.ImageUtils;

class BitmapCache extends LruCache<String, Bitmap> {
    final VideoPickerActivity activity;

    BitmapCache(VideoPickerActivity activity, int maxSize) {
        super(maxSize);
        this.activity = activity;
    }

    /**
     * 返回每一项的大小, 以千字节为单位.
     */
    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Uses integer division, so a bitmap smaller than 1024 bytes counts as 0 KB.
        return ImageUtils.getBitmapSize(value) / 1024;
    }
}
