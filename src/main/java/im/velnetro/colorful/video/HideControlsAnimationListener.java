/*
 * Animation listener that records the controls as hidden. It sets ControlState.Hide only once a
 * hide animation has ended, not when it starts, so other listeners see Hide only after the bars
 * have finished moving.
 */
package im.velnetro.colorful.video;

class HideControlsAnimationListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final VideoPlayerActivity activity;

	HideControlsAnimationListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
		// Only the end changes state; start and cancel do nothing.
		activity.controlState = ControlState.Hide;
	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {
	}
}
