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
		// ScrollView clamps the content's bottom edge to its maximum scroll offset.
		int bottom = scrollView.getChildCount() > 0 ? scrollView.getChildAt(0).getBottom() : 0;
		scrollView.smoothScrollTo(0, bottom);
	}
}
