/*
 * Shows a toast naming the searched interest when an interest search on ChooseInterestActivity
 * fails with a Volley error. The base ApiErrorCallback handling runs first. Earlier results are
 * left untouched.
 */
package im.velnetro.colorful.activity.register;

import android.content.Context;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;

class SearchErrorListener extends ApiErrorCallback {
	final ChooseInterestActivity activity;
	final String interestName;

	SearchErrorListener(ChooseInterestActivity activity, Context context, String interestName) {
		super(context);
		this.activity = activity;
		this.interestName = interestName;
	}

	@Override
	public void a(com.android.volley.VolleyError error) {
		super.a(error);
		AppHelper.showToastSafe(activity, "搜索“" + interestName + "”失败");
	}
}
