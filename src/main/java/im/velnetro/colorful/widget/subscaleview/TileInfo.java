package im.velnetro.colorful.widget.subscaleview;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * One tile of a large image: its part of the source, the sample size it is decoded at, and the
 * decoded bitmap once loaded.
 */
class TileInfo {
    Rect sourceRect;
    int sampleSize;
    Bitmap bitmap;
    boolean loading;
    boolean visible;
    Rect viewRect;
    Rect fileSourceRect;
}
