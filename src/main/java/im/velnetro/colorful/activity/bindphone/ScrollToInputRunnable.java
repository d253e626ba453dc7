package im.velnetro.colorful.activity.bindphone;

import android.widget.ScrollView;

class ScrollToInputRunnable implements Runnable {
    final VerifyPhoneActivity activity;
    final ScrollView scrollView;

    ScrollToInputRunnable(VerifyPhoneActivity verifyphoneactivity, ScrollView scrollview) {
        activity = verifyphoneactivity;
        scrollView = scrollview;
    }

    @Override
    public void run() {
        // ScrollView clamps the view's own height to the bottom of taller content.
        scrollView.smoothScrollTo(0, scrollView.getHeight());
    }
}
