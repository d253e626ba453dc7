/*
 * Sets BaseActivity's progress overlay to GONE when the dismiss animation ends, so it stays
 * visible until the animation completes; start and repeat do nothing.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.animation.Animation;

class ProgressAnimationListener implements Animation.AnimationListener {
    final BaseActivity activity;

    ProgressAnimationListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onAnimationEnd(Animation animation) {
        this.activity.mProgressContainer.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
