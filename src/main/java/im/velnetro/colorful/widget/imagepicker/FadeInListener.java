package im.velnetro.colorful.widget.imagepicker;

import android.view.View;

class FadeInListener implements com.d.a.b_2 {
	final FadeInRunnable runnable;
	FadeInListener(FadeInRunnable runnable){
		this.runnable = runnable;
	}
	@Override
	public void a(com.nineoldandroids.animation.Animator animator) {
		// Sets the hint to VISIBLE, because a view left GONE would not show the fade.
		runnable.activity.hintView.setVisibility(View.VISIBLE);
	}

	@Override
	public void b(com.nineoldandroids.animation.Animator animator) {

	}

	@Override
	public void c(com.nineoldandroids.animation.Animator animator) {

	}
}
