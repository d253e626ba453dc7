/*
 * The menu's busy state (loading view, blocked clicks and sliding) is undone whatever the answer,
 * then the result decides the rest. On success each new role id is stored as a true flag under its
 * own id, the chosen avatar address is saved, roles and avatars go to the application, the invite
 * keys of the logged-in user are removed and the invite text hidden. pendingReload is then set and
 * reloadRolesIfPending called at once, so the role list loads again now rather than on the next
 * resume.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;
import android.view.View;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.RolesV2CreateResponse;

import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.PrefsUtils;

import java.util.List;

/**
 * Answer to creating a role in a new world from the menu. The new roles join the user's roles and
 * the pending invite is cleared; a refused creation offers the pass purchase.
 */
class ProfileSaveListener extends ApiCallback<RolesV2CreateResponse> {
	final SlidingMenuLeftFragment fragment;
	final String avatarUrl;

	ProfileSaveListener(SlidingMenuLeftFragment fragment, Context context, boolean showToast, String avatarUrl) {
		super(context, showToast);
		this.fragment = fragment;
		this.avatarUrl = avatarUrl;
	}

	@Override
	public void a(RolesV2CreateResponse response) {
		super.a(response);
		fragment.hideLoading();
		((MainActivity) fragment.getActivity()).setClickable(true);
		((MainActivity) fragment.getActivity()).setMenuSlidingEnabled(true);
		if (response.isSuccess()) {
			List<UserRole> roles = response.getRolesList();
			for (UserRole role : roles) {
				// role.getId() + "" turns the id into the key, e.g. id 42 gives the key "42".
				PrefsUtils.putBoolean(role.getId() + "", true);
			}
			PrefsUtils.putString("avatar_url", avatarUrl);
			ColorfulApplication.addUserRoles(roles);
			ColorfulApplication.setAvatars(response.getAvatars());
			long uid = ColorfulApplication.getLoginUserId();
			// Each invite key ends in the user id, e.g. user 7 gives "invite_interest_id7", so
			// only this user's invite is cleared.
			PrefsUtils.remove("invite_interest_name" + uid);
			PrefsUtils.remove("invite_interest_id" + uid);
			PrefsUtils.remove("invite_interest_operate_type" + uid);
			fragment.inviteText.setVisibility(View.GONE);
			fragment.pendingReload = true;
			fragment.reloadRolesIfPending();
		} else {
			fragment.showPurchaseDialog();
		}
	}
}
