/*
 * Touch listener that hides VerifyPhoneActivity's soft keyboard on every touch event and returns
 * false, so the touched view still processes the event.
 */
package im.velnetro.colorful.activity.bindphone;

import android.view.MotionEvent;
import android.view.View;

import im.velnetro.colorful.util.AppHelper;

class PasswordTouchListener implements View.OnTouchListener {
    final VerifyPhoneActivity activity;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppHelper.hideSoftInput(activity);
        return false;
    }

    PasswordTouchListener(VerifyPhoneActivity verifyphoneactivity) {
        activity = verifyphoneactivity;
    }
}
