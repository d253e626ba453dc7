/*
 * Handles the role-create response for ChooseInterestActivity. The progress is dismissed for every
 * answer, and a failed answer only shows the server's message. A successful one marks each new
 * role id in prefs and saves the avatar URL, plus the login name for plain signups. It then
 * registers the roles with ColorfulApplication, clears this uid's invite keys, logs a CreateRole
 * event, and opens MainActivity.
 */
package im.velnetro.colorful.activity.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.RolesV2CreateResponse;

import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PrefsUtils;

import java.util.List;

/**
 * Stores the roles created for the chosen interests the way CreateRoleTask does, switches to the
 * first one and opens the main screen; the caller gets RESULT_OK.
 */
class SubmitSuccessListener extends ApiCallback<RolesV2CreateResponse> {
	final ChooseInterestActivity activity;

	SubmitSuccessListener(ChooseInterestActivity activity, Context context, boolean showProgress) {
		super(context, showProgress);
		this.activity = activity;
	}

	@Override
	public void a(RolesV2CreateResponse response) {
		super.a(response);
		activity.dismissProgress();
		if (!response.isSuccess()) {
			AppHelper.showToastSafe(activity, response.getMsg());
			return;
		}
		List<UserRole> roles = response.getRolesList();
		for (UserRole role : roles) {
			// The key is the role id as a string. For example, role 42 stores true under "42".
			PrefsUtils.putBoolean(role.getId() + "", true);
		}
		PrefsUtils.putString("avatar_url", activity.avatarUrl);
		// 0 is a plain signup; a Weibo signup keeps no login name.
		if (activity.username != null && activity.registerType == 0) {
			PrefsUtils.putString("login_username", activity.username);
		}
		// A first role sets the login user and replaces the stored role list. Later roles are
		// added to the existing list.
		if (activity.firstRole) {
			ColorfulApplication.setLoginUserId(activity.uid);
			ColorfulApplication.saveUserRoleList(roles);
		} else {
			ColorfulApplication.addUserRoles(roles);
		}
		ColorfulApplication.setAvatars(response.getAvatars());
		// roles.get(0) needs a non-empty role list. The first created role becomes the active one.
		ColorfulApplication.switchRole(roles.get(0), false);
		// The invite keys end in the uid, so only this user's pending invite is removed.
		PrefsUtils.remove("invite_interest_name" + activity.uid);
		PrefsUtils.remove("invite_interest_id" + activity.uid);
		PrefsUtils.remove("invite_interest_operate_type" + activity.uid);
		MobclickAgent.onEvent(activity, "CreateRole", null, 1);
		activity.setResult(Activity.RESULT_OK);
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
