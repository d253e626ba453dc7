/*
 * Hides the activity's loadingView with GONE, so it no longer takes layout space, when the
 * animation it listens to ends. Start and repeat events are ignored.
 */
package im.velnetro.colorful.av.hls;

import android.view.View;
import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {

    final HLSRecorderActivity activity;

    AnimationEndListener(HLSRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.loadingView.setVisibility(View.GONE);
    }
}
