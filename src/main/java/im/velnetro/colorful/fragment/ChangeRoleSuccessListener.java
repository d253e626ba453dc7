package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.UsersUseRolesUpdateResponse;

import im.velnetro.colorful.net.ApiCallback;

/**
 * Answer to the role switch on the server. A rejected switch is sent again, like a failed one,
 * while fewer than 3 attempts have been made.
 */
class ChangeRoleSuccessListener extends ApiCallback<UsersUseRolesUpdateResponse> {
	final SlidingMenuLeftFragment fragment;
	final UserRole role;

	ChangeRoleSuccessListener(SlidingMenuLeftFragment fragment, Context context, boolean showToast, UserRole role) {
		super(context, showToast);
		this.fragment = fragment;
		this.role = role;
	}

	@Override
	public void a(UsersUseRolesUpdateResponse response) {
		super.a(response);
		if (!response.isSuccess() && fragment.retryCount < 3) {
			fragment.requestRoleSwitch(role);
		}
	}
}
