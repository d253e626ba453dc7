/*
 * Scroll callback for the publish screen. It shows the input panel and clears emojiVisible when
 * the second argument is smaller than the fourth. Otherwise it hides the panel unless emojiVisible
 * is set.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.widget.OnScrollListener;

class ScrollChangeListener implements OnScrollListener {

    final CirclePublishActivity activity;

    ScrollChangeListener(CirclePublishActivity circlepublishactivity) {
        activity = circlepublishactivity;
    }

    @Override
    public void onScroll(int i, int j, int k, int l) {
        if (j < l) {
            activity.emojiVisible = false;
            activity.inputPanel.setVisibility(0);
        } else if (!activity.emojiVisible) {
            // 4 is INVISIBLE, so the hidden panel still keeps its space in the layout.
            activity.inputPanel.setVisibility(4);
        }
    }
}
