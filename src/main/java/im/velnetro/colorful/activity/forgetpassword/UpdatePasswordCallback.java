/*
 * On a successful reset response, shows "Set successfully" and closes ForgetPasswordActivity2 with
 * result code 1 and its launching intent. ForgetPasswordActivity passes that result on as
 * RESULT_OK under request code 1. An unsuccessful response leaves the screen open.
 */
package im.velnetro.colorful.activity.forgetpassword;

import android.content.Context;

import com.velnetro.api.response.PasswordForgetUpdateResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;

class UpdatePasswordCallback extends ApiCallback<PasswordForgetUpdateResponse> {
	final ForgetPasswordActivity2 activity;

	UpdatePasswordCallback(ForgetPasswordActivity2 forgetPasswordActivity2, Context context) {
		super(context);
		this.activity = forgetPasswordActivity2;
	}

	@Override
	public void a(PasswordForgetUpdateResponse response) {
		super.a(response);
		if (response.isSuccess()) {
			AppHelper.showToastSafe(activity, "设置成功");

			activity.setResult(1, activity.getIntent());
			activity.finish();
		}
	}
}
