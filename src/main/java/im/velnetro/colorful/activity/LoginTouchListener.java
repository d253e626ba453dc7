/*
 * Hides the soft keyboard whenever the attached view is touched. Returning false lets the touch
 * still reach the view's normal handling.
 */
package im.velnetro.colorful.activity;

import android.view.MotionEvent;
import android.view.View;

import im.velnetro.colorful.util.AppHelper;

class LoginTouchListener implements View.OnTouchListener {

    final LoginActivity activity;
    
    LoginTouchListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppHelper.hideSoftInput(activity);
        return false;
    }
}
