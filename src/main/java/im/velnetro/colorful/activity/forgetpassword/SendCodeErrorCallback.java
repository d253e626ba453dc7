/*
 * Given a VolleyError from the send-code request, shows "Failed to send verification code", clears
 * autoSend and starts the countdown on a new executor. A failed send therefore gets the same
 * countdown as a successful one.
 */
package im.velnetro.colorful.activity.forgetpassword;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;

import java.util.concurrent.Executors;

class SendCodeErrorCallback extends ApiErrorCallback {
	final ForgetPasswordActivity2 activity;

	SendCodeErrorCallback(ForgetPasswordActivity2 activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(VolleyError error) {
		super.a(error);
		activity.hintText.setText("发送验证码失败");

		activity.autoSend = false;
		activity.countdownExecutor = Executors.newSingleThreadScheduledExecutor();
		activity.startCountdown();
	}
}
