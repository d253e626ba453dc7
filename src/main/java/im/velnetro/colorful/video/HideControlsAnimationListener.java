package im.velnetro.colorful.video;

class HideControlsAnimationListener implements com.d.a.b_2 {
	final VideoPlayerActivity activity;

	HideControlsAnimationListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.nineoldandroids.animation.Animator arg0) {
	}

	@Override
	public void b(com.nineoldandroids.animation.Animator arg0) {
		// Only b changes state; a and c do nothing.
		activity.controlState = ControlState.Hide;
	}

	@Override
	public void c(com.nineoldandroids.animation.Animator arg0) {
	}
}
