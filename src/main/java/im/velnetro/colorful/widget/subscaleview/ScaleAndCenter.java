package im.velnetro.colorful.widget.subscaleview;

import android.graphics.PointF;

/**
 * A scale with the view translation that goes with it; the view corrects both in place to keep
 * the image on screen.
 */
class ScaleAndCenter {
    float scale;
    PointF center;

    ScaleAndCenter(float scale, PointF center) {
        this.scale = scale;
        this.center = center;
    }
}
