package im.velnetro.colorful.activity;

import android.view.View;

/**
 * Shows the emoji panel once the keyboard has had time to close.
 */
class ShowEmojiPanelRunnable implements Runnable {

    final CircleDetailActivity activity;

    ShowEmojiPanelRunnable(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.emojiPanel.setVisibility(View.VISIBLE);
    }
}
