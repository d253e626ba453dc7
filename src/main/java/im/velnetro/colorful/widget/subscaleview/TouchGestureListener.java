/*
 * Turns double taps, flings and single taps on a SubsamplingScaleImageView into a quick-scale
 * setup, a double-tap zoom, a fling animation and a click. It writes gesture state straight into
 * the view's fields. When quick scale is enabled, a double tap only records starting values such
 * as centerStart, scaleStart and the quick-scale source point. A fling projects the current
 * translation forward and starts a center-only AnimationBuilder.
 */
package im.velnetro.colorful.widget.subscaleview;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
    final Context context;
    final SubsamplingScaleImageView view;

    TouchGestureListener(SubsamplingScaleImageView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean consumed = false;
        // Zoom gestures run only when zoom is enabled, the view is ready and translate has been
        // set.
        if (view.zoomEnabled && view.ready && view.translate != null) {
            view.setGestureDetector(context);
            if (view.quickScaleEnabled) {
                // Start a quick scale from the tap point
                view.centerStart = new PointF(e.getX(), e.getY());
                view.translateStart = new PointF(view.translate.x, view.translate.y);
                view.scaleStart = view.scale;
                view.isQuickScaling = true;
                view.isZooming = true;
                view.quickScaleSourceCenter = view.viewToSourceCoord(view.centerStart);
                // -1 marks that no finger distance has been measured yet for this quick scale.
                view.quickScaleLastDistance = -1F;
                view.quickScaleLastPoint = new PointF(view.quickScaleSourceCenter.x, view.quickScaleSourceCenter.y);
                view.quickScaleMoved = false;
            } else {
                // Double tap detected
                SubsamplingScaleImageView.doubleTapZoom(view, view.viewToSourceCoord(new PointF(e.getX(), e.getY())),
                        new PointF(e.getX(), e.getY()));
                consumed = true;
            }
        } else {
            // The default implementation returns false, so the double tap is not consumed.
            consumed = super.onDoubleTapEvent(e);
        }
        return consumed;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Fling detected
        if (view.panEnabled && view.ready && view.translate != null && e1 != null && e2 != null && (Math.abs(e1.getX() - e2.getX()) > 50 || Math.abs(e1.getY() - e2.getY()) > 50) && (Math.abs(velocityX) > 500 || Math.abs(velocityY) > 500) && !view.isZooming) {
            // Projects the translation forward by a quarter second of velocity: translate.x 0 with
            // velocityX 2000 gives 500.
            PointF vTarget = new PointF(view.translate.x + (velocityX * 0.25f), view.translate.y + (velocityY * 0.25f));
            float newVelocity = view.scale;
            // Converts the projected translation into a source-space center: with width 1080,
            // vTarget.x 500 and scale 2, the result is (540 - 500) / 2 = 20.
            float vxCenter = (view.getWidth() / 2 - vTarget.x) / newVelocity;
            float vyCenter = (view.getHeight() / 2 - vTarget.y) / newVelocity;
            // Keeps the current scale and skips center correction, so limitedCenter is not applied
            // to the projected center.
            new AnimationBuilder(view, new PointF(vxCenter, vyCenter)).withEasing(1).withCenterCorrection(false).start();
            return true;
        } else {
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Every confirmed single tap is treated as a click and consumed.
        view.performClick();
        return true;
    }
}
