/*
 * Hides ChooseInterestActivity's tipView each time it runs, setting it GONE so it also stops
 * taking layout space.
 */
package im.velnetro.colorful.activity.register;

import android.view.View;

class HideChooseInterestTask implements Runnable {
    final ChooseInterestActivity activity;

    HideChooseInterestTask(ChooseInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tipView.setVisibility(View.GONE);
    }
}
