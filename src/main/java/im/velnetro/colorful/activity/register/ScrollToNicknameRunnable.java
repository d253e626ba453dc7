/*
 * Scrolls the given scroll view smoothly to the bottom of its content for CreateRoleActivity. A
 * scroll view with no child targets offset 0.
 */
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
        // ScrollView clamps the content's bottom edge to its maximum scroll offset.
        int bottom = scrollView.getChildCount() > 0 ? scrollView.getChildAt(0).getBottom() : 0;
        // Only the vertical offset moves, and x stays 0.
        scrollView.smoothScrollTo(0, bottom);
    }
}
