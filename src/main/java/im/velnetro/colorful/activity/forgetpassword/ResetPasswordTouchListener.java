/*
 * Hides the soft keyboard when the llOperation area of ForgetPasswordActivity2 is touched.
 * Returning false lets the touch still reach its usual handlers.
 */
package im.velnetro.colorful.activity.forgetpassword;

import android.view.MotionEvent;
import android.view.View;

import im.velnetro.colorful.util.AppHelper;

class ResetPasswordTouchListener implements View.OnTouchListener {
	final ForgetPasswordActivity2 activity;

	ResetPasswordTouchListener(ForgetPasswordActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent arg1) {
		AppHelper.hideSoftInput(activity);
		return false;
	}
}
