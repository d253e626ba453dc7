/*
 * Error callback for the friend-list request that switchRoleOnServer sends; it adds nothing to
 * ApiErrorCallback's handling and makes no retry.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import im.velnetro.colorful.net.ApiErrorCallback;

class ChangeRoleErrorListener extends ApiErrorCallback {
	final SlidingMenuLeftFragment fragment;

	ChangeRoleErrorListener(SlidingMenuLeftFragment fragment, Context context, boolean showToast) {
		super(context, showToast);
		this.fragment = fragment;
	}

	@Override
	public void a(com.android.volley.VolleyError error) {
		super.a(error);
	}
}
