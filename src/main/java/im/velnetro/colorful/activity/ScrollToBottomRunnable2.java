/*
 * Smoothly scrolls the ScrollView to a y offset equal to its own height; ScrollView limits the
 * scroll to its content.
 */
package im.velnetro.colorful.activity;

import android.widget.ScrollView;

class ScrollToBottomRunnable2 implements Runnable {
    final LoginActivity activity;
    final ScrollView scrollView;

    ScrollToBottomRunnable2(LoginActivity activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.smoothScrollTo(0, scrollView.getHeight());
    }
}
