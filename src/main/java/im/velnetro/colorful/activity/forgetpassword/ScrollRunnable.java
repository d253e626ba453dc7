package im.velnetro.colorful.activity.forgetpassword;

import android.widget.ScrollView;

class ScrollRunnable implements Runnable {
	final ForgetPasswordActivity2 activity;
	final ScrollView scrollView;

	ScrollRunnable(ForgetPasswordActivity2 activity, ScrollView scrollView) {
		this.activity = activity;
		this.scrollView = scrollView;
	}

	@Override
	public void run() {
		// ScrollView clamps the view's own height to the bottom of taller content.
		scrollView.smoothScrollTo(0, scrollView.getHeight());
	}
}
