package im.velnetro.colorful.activity.forgetpassword;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;

/**
 * The code could not be requested; the name stays for another try.
 */
class RequestVerifyErrorCallback extends ApiErrorCallback {
	final ForgetPasswordActivity activity;

	RequestVerifyErrorCallback(ForgetPasswordActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(VolleyError error) {
		super.a(error);
		AppHelper.showToastSafe(activity, "发送验证码失败");
	}
}
