package im.velnetro.colorful.widget.imagepicker;

import android.view.View;

class FadeOutListener implements com.d.a.b_2 {
	final ImagePagerActivity activity;
	FadeOutListener(ImagePagerActivity activity){
		this.activity = activity;
	}
	@Override
	public void a(com.nineoldandroids.animation.Animator animator) {

	}

	@Override
	public void b(com.nineoldandroids.animation.Animator animator) {
		// Sets the hint to GONE so it no longer takes layout space.
		activity.hintView.setVisibility(View.GONE);
	}

	@Override
	public void c(com.nineoldandroids.animation.Animator animator) {

	}
}
