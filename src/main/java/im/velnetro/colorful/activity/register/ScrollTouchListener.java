package im.velnetro.colorful.activity.register;

import android.view.MotionEvent;
import android.view.View;

import im.velnetro.colorful.util.AppHelper;

class ScrollTouchListener implements View.OnTouchListener {
    final CreateRoleActivity activity;

    ScrollTouchListener(CreateRoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppHelper.hideSoftInput(activity);
        // False leaves the touch unconsumed, so the scroll view still scrolls.
        return false;
    }
}
