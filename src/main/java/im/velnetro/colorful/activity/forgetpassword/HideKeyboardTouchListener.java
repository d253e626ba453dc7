/*
 * Hides the soft keyboard whenever ForgetPasswordActivity's content view is touched. Returning
 * false leaves the event unconsumed, so normal touch handling still runs.
 */
package im.velnetro.colorful.activity.forgetpassword;

import android.view.MotionEvent;
import android.view.View;

import im.velnetro.colorful.util.AppHelper;

class HideKeyboardTouchListener implements View.OnTouchListener {
	final ForgetPasswordActivity activity;

	HideKeyboardTouchListener(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent arg1) {
		AppHelper.hideSoftInput(activity);
		return false;
	}
}
