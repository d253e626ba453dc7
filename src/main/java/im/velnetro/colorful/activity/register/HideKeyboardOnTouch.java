/*
 * Touch listener for RegisterActivity's root view: any touch hides the soft keyboard, and
 * returning false leaves the touch unconsumed so normal handling still happens.
 */
package im.velnetro.colorful.activity.register;

import android.view.MotionEvent;
import android.view.View;

import im.velnetro.colorful.util.AppHelper;

class HideKeyboardOnTouch implements View.OnTouchListener {
    final RegisterActivity activity;

    HideKeyboardOnTouch(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppHelper.hideSoftInput(activity);
        return false;
    }

}
