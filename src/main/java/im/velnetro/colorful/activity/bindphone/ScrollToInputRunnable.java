/*
 * Scrolls the given scroll view smoothly to the bottom of its content for VerifyPhoneActivity. A
 * scroll view with no child targets offset 0.
 */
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
        // ScrollView clamps the content's bottom edge to its maximum scroll offset.
        int bottom = scrollView.getChildCount() > 0 ? scrollView.getChildAt(0).getBottom() : 0;
        // Only the vertical offset moves. X stays 0, so there is never a sideways scroll.
        scrollView.smoothScrollTo(0, bottom);
    }
}
