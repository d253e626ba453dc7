package im.velnetro.colorful.widget.imagepicker;

import android.view.View;

class FadeOutListener implements com.d.a.b_2 {
	final ImagePagerActivity activity;
	FadeOutListener(ImagePagerActivity activity){
		this.activity = activity;
	}
	@Override
	public void a(com.d.a.a_2 animator) {

	}

	@Override
	public void b(com.d.a.a_2 animator) {
		// Sets the hint to GONE so it no longer takes layout space.
		activity.hintView.setVisibility(View.GONE);
	}

	@Override
	public void c(com.d.a.a_2 animator) {

	}
}
