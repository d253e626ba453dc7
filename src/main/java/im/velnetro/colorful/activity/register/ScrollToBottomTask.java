package im.velnetro.colorful.activity.register;

import android.widget.ScrollView;

class ScrollToBottomTask implements Runnable {

    final RegisterActivity activity;
    final ScrollView scrollView;

    ScrollToBottomTask(RegisterActivity activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // Scrolling to the view's own height goes past the end for taller content, and ScrollView
        // clamps it to the bottom.
        scrollView.smoothScrollTo(0, scrollView.getHeight());
    }
}
