package im.velnetro.colorful.activity;

import android.view.View;

/**
 * Hides the "switch world" tip six seconds after it was shown.
 */
class HideInterestTipRunnable implements Runnable {

    final ChatActivity activity;

    HideInterestTipRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.interestTip.setVisibility(View.GONE);
    }
}
