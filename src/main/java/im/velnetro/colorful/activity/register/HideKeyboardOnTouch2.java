/*
 * Touch listener for RegisterActivity2's root view that hides the soft keyboard on any touch and
 * returns false, leaving the touch unconsumed.
 */
package im.velnetro.colorful.activity.register;

import android.view.MotionEvent;
import android.view.View;

import im.velnetro.colorful.util.AppHelper;

class HideKeyboardOnTouch2 implements View.OnTouchListener {
    final RegisterActivity2 activity;

    HideKeyboardOnTouch2(RegisterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppHelper.hideSoftInput(activity);
        return false;
    }
}
