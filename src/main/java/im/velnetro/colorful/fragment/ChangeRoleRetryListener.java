/*
 * Error callback for the role-switch request: after the base error handling, it resends the
 * request through requestRoleSwitch while the fragment's retryCount is below 3.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.net.ApiErrorCallback;

class ChangeRoleRetryListener extends ApiErrorCallback {
	final SlidingMenuLeftFragment fragment;

	final UserRole role;

	ChangeRoleRetryListener(SlidingMenuLeftFragment fragment, Context context, boolean showToast, UserRole role) {
		super(context, showToast);
		this.fragment = fragment;
		this.role = role;
	}

	@Override
	public void a(com.android.volley.VolleyError error) {
		super.a(error);
		// changeRole sets retryCount to 0 and requestRoleSwitch raises it before each send: 1,
		// then 2, then 3. One change therefore sends at most three requests.
		if (fragment.retryCount < 3) {
			fragment.requestRoleSwitch(role);
		}
	}
}
