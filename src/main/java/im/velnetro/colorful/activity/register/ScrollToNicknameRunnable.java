package im.velnetro.colorful.activity.register;

import android.widget.ScrollView;

class ScrollToNicknameRunnable implements Runnable {
    final CreateRoleActivity activity;
    final ScrollView scrollView;

    ScrollToNicknameRunnable(CreateRoleActivity activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // ScrollView clamps the view's own height to the bottom of taller content.
        scrollView.smoothScrollTo(0, scrollView.getHeight());
    }
}
