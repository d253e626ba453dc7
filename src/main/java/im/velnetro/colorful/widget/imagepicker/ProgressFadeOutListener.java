/*
 * Sets the progress bar GONE when its fade-out ends. A view animation changes only drawing, so
 * without this the bar would reappear after fading.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.view.View;
import android.view.animation.Animation;

class ProgressFadeOutListener implements Animation.AnimationListener{
	final ImagePageFragment fragment;
	ProgressFadeOutListener(ImagePageFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
