package im.velnetro.colorful.widget.subscaleview;

import android.graphics.PointF;

/**
 * The running scale and pan animation of the view: where scale and source center start and end,
 * which view point follows, and its timing.
 */
class AnimationState {
    float scaleStart;
    float scaleEnd;
    PointF sourceCenterStart;
    PointF sourceCenterEnd;
    PointF sourceCenterEndRequested;
    PointF viewFocusStart;
    PointF viewFocusEnd;
    long duration = 500;
    boolean interruptible = true;
    int easing = 2;
    long time = System.currentTimeMillis();
}
