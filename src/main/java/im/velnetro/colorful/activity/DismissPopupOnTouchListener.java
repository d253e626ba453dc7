/*
 * Touch handler for MyVideoActivity that closes the activity's popup window when it is showing and
 * then clears the reference, so later checks see no popup.
 */
package im.velnetro.colorful.activity;

import android.view.MotionEvent;
import android.view.View;

class DismissPopupOnTouchListener implements View.OnTouchListener {

    DismissPopupOnTouchListener(MyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
            activity.popupWindow = null;
        }

        // Returning false leaves the touch unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }

    final MyVideoActivity activity;
}
