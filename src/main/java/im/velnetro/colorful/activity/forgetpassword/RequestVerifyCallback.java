/*
 * Handles the answer to a forgot-password code request from ForgetPasswordActivity. A success
 * starts ForgetPasswordActivity2 with the username, and anything else toasts the server's message.
 */
package im.velnetro.colorful.activity.forgetpassword;

import android.content.Context;
import android.content.Intent;

import com.velnetro.api.response.ForgetV2SendCodeResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;

/**
 * Once the code is sent, the reset screen opens for the name under request code 1.
 */
class RequestVerifyCallback extends ApiCallback<ForgetV2SendCodeResponse> {
	final ForgetPasswordActivity activity;
	/**
	 * This is the name the code was requested for. It is passed on under the extra key
	 * extra_username.
	 */
	final String username;

	RequestVerifyCallback(ForgetPasswordActivity activity, Context context, String username) {
		super(context);
		this.activity = activity;
		this.username = username;
	}

	@Override
	public void a(ForgetV2SendCodeResponse response) {
		super.a(response);
		if (response.isSuccess()) {
			Intent intent = new Intent(activity, ForgetPasswordActivity2.class);
			intent.putExtra("extra_username", username);
			activity.startActivityForResult(intent, 1);
		} else {
			// The server's message is shown as it is, and the activity is not finished.
			AppHelper.showToastSafe(activity, response.getMsg());
		}
	}
}
