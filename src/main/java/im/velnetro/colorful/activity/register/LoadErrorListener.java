/*
 * Shows a fixed load-failure toast on ChooseInterestActivity after the base ApiErrorCallback
 * handling of a Volley error. Nothing else changes.
 */
package im.velnetro.colorful.activity.register;

import android.content.Context;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;

class LoadErrorListener extends ApiErrorCallback {
	final ChooseInterestActivity activity;

	LoadErrorListener(ChooseInterestActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(com.android.volley.VolleyError error) {
		super.a(error);
		AppHelper.showToastSafe(activity, "加载失败");
	}
}
