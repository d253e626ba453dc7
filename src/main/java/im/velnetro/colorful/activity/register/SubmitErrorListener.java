/*
 * Shows a fixed role-creation failure toast on ChooseInterestActivity after the base
 * ApiErrorCallback handling of a Volley error.
 */
package im.velnetro.colorful.activity.register;

import android.content.Context;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;

class SubmitErrorListener extends ApiErrorCallback {
	final ChooseInterestActivity activity;

	SubmitErrorListener(ChooseInterestActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(com.android.volley.VolleyError error) {
		super.a(error);
		AppHelper.showToastSafe(activity, "创建角色失败");
	}
}
