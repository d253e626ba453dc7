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
        // The target is the view's own height, which ScrollView clamps to the bottom of taller
        // content.
        scrollView.smoothScrollTo(0, scrollView.getHeight());
    }
}
