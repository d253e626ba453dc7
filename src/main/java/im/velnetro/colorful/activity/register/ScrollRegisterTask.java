package im.velnetro.colorful.activity.register;

import android.widget.ScrollView;

class ScrollRegisterTask implements Runnable {
    final RegisterActivity2 activity;
    final ScrollView scrollView;

    ScrollRegisterTask(RegisterActivity2 activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // The target is the bottom of the content view, which ScrollView clamps to the bottom of
        // the scrollable range.
        int bottom = scrollView.getChildCount() > 0 ? scrollView.getChildAt(0).getBottom() : 0;
        scrollView.smoothScrollTo(0, bottom);
    }
}
