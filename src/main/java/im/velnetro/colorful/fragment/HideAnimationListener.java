/*
 * Waits for the loading view's fade-out animation to end and only then sets the view GONE, so it
 * stays visible while fading; hideLoading attaches it.
 */
package im.velnetro.colorful.fragment;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
	final SlidingMenuLeftFragment fragment;

	HideAnimationListener(SlidingMenuLeftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
