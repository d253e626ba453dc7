package im.velnetro.colorful.activity.register;

import android.view.MotionEvent;
import android.view.View;

import im.velnetro.colorful.util.AppHelper;

/**
 * Touching the interest list hides the keyboard.
 */
class ListTouchListener implements View.OnTouchListener {
    final ChooseInterestActivity activity;

    ListTouchListener(ChooseInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppHelper.hideSoftInput(activity);
        // False leaves the touch unconsumed, so the list still scrolls and its taps still work.
        return false;
    }
}
