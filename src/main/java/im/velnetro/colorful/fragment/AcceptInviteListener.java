/*
 * Handles the server's answer to accepting an invitation, branching on success and on whether an
 * interest id was given.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;
import android.view.View;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.RolesInviteAcceptResponse;

import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PrefsUtils;

/**
 * Answer to accepting an invitation. With the invited world known a role is created there at
 * once; otherwise the world is chosen on the interest screen.
 */
class AcceptInviteListener extends ApiCallback<RolesInviteAcceptResponse> {
	final SlidingMenuLeftFragment fragment;
	final long interestId;

	AcceptInviteListener(SlidingMenuLeftFragment fragment, Context context, long interestId) {
		super(context);
		this.fragment = fragment;
		this.interestId = interestId;
	}

	@Override
	public void a(RolesInviteAcceptResponse response) {
		super.a(response);
		// An interestId of 0 stands for no known world. A nonzero one on success hands over to the
		// fragment's saveProfileById and returns without restoring the overlay or the menu here.
		if (response.isSuccess() && interestId != 0) {
			fragment.saveProfileById(interestId);
			return;
		}
		fragment.hideLoading();
		((MainActivity) fragment.getActivity()).setClickable(true);
		((MainActivity) fragment.getActivity()).setMenuSlidingEnabled(true);
		if (response.isSuccess()) {
			long uid = ColorfulApplication.getLoginUserId();
			// The three invitation keys are per user, with the login id appended: for user 42 the
			// key is "invite_interest_id42", so only this user's pending invitation is cleared.
			PrefsUtils.remove("invite_interest_name" + uid);
			PrefsUtils.remove("invite_interest_id" + uid);
			PrefsUtils.remove("invite_interest_operate_type" + uid);
			fragment.inviteText.setVisibility(View.GONE);
			UserRole role = ColorfulApplication.getCurrentUserRole();
			fragment.openChooseInterest(role.getNickname(), role.getSex(), role.getImgPath());
		} else {
			// On failure the server's message is shown, and the invitation keys and the invite
			// text stay as they were.
			AppHelper.showToastSafe(fragment.getActivity(), response.getMsg());
		}
	}
}
