/*
 * Animation listener for the hint fade-out. It sets hintView to GONE only when the animation ends,
 * so the hint stays drawn while fading and then stops taking layout space. Start and cancel do
 * nothing.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.view.View;

class FadeOutListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final ImagePagerActivity activity;
	FadeOutListener(ImagePagerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
		activity.hintView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

	}
}
