package im.velnetro.colorful.activity.forgetpassword;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;

/**
 * The new password was not set; the screen stays open for another try.
 */
class UpdatePasswordErrorCallback extends ApiErrorCallback {
	final ForgetPasswordActivity2 activity;

	UpdatePasswordErrorCallback(ForgetPasswordActivity2 activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(VolleyError error) {
		super.a(error);
		AppHelper.showToastSafe(activity, "设置失败");
	}
}
