/*
 * After the base error handling for a failed role request, goes on to startChooseInterest only if
 * retry was true when the callback was built.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;

class RoleManageErrorCallback extends ApiErrorCallback {

	final RoleManageActivity activity;
	final boolean retry;

	RoleManageErrorCallback(RoleManageActivity activity, Context context, boolean retry) {
		super(context);
		this.activity = activity;
		this.retry = retry;
	}

	@Override
	public void a(VolleyError error) {
		super.a(error);
		if (retry) activity.startChooseInterest();
	}
}
