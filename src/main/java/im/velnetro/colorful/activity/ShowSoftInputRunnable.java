package im.velnetro.colorful.activity;

import android.app.Activity;

import im.velnetro.colorful.util.AppHelper;

/**
 * Shows the keyboard once the focused input had time to take focus.
 */
class ShowSoftInputRunnable implements Runnable {

    final Activity activity;

    ShowSoftInputRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppHelper.showSoftInput(activity);
    }
}
