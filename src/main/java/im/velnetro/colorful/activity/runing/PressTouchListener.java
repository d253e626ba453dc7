/*
 * Touch listener that drives the run button's drawable. A press shows the pressed state, and up,
 * cancel or outside restore it.
 */
package im.velnetro.colorful.activity.runing;

import android.view.MotionEvent;
import android.view.View;

class PressTouchListener implements View.OnTouchListener {

    final MainRunActivity activity;

    PressTouchListener(MainRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            activity.buttonDrawable.press();
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_OUTSIDE:
            activity.buttonDrawable.release();
            break;
        }
        // Returning true consumes every event, so the view's own click handling never receives
        // them.
        return true;
    }
}
