package im.velnetro.colorful.activity;

import android.view.View;

/**
 * Shows the emoji panel once the keyboard has had time to close.
 */
class EmojiPanelRunnable implements Runnable {

    final ChatActivity activity;

    EmojiPanelRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toolPanel.setVisibility(View.VISIBLE);
    }
}
