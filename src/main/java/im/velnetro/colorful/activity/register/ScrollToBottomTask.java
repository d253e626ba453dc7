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
        // Scrolling to the content's bottom edge goes past the end, and ScrollView
        // clamps it to the bottom.
        int bottom = scrollView.getChildCount() > 0
                ? scrollView.getChildAt(0).getBottom() : scrollView.getHeight();
        scrollView.smoothScrollTo(0, bottom);
    }
}
