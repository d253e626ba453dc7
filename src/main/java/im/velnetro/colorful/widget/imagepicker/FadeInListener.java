/*
 * Animation listener for the hint fade-in. It makes hintView VISIBLE as the animation starts, so a
 * hint left GONE by an earlier fade-out is shown while it fades in. End and cancel leave it
 * unchanged.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.view.View;

class FadeInListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final FadeInRunnable runnable;
	FadeInListener(FadeInRunnable runnable){
		this.runnable = runnable;
	}
	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
		runnable.activity.hintView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {

	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

	}
}
