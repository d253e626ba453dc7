/*
 * Runs after a role-creation response arrives. On a background thread it stores a flag for each
 * returned role id, saves the avatar and login name, updates the application's role state and
 * clears the per-user invite preferences. On the UI thread it then dismisses progress, reports
 * success and replaces the creation screen with the main screen. The owner supplies both the
 * avatar URL and the activity whose fields drive these choices.
 */
package im.velnetro.colorful.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.RolesV2CreateResponse;

import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.PrefsUtils;

import java.util.List;

class CreateRoleTask extends AsyncTask<Object, Object, Object> {
    final RoleSaveSuccessListener owner;
    final RolesV2CreateResponse response;

    CreateRoleTask(RoleSaveSuccessListener owner, RolesV2CreateResponse response2) {
        this.owner = owner;
        this.response = response2;
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        List<UserRole> roles = response.getRolesList();

        if (roles != null) {
            for (UserRole role : roles) {
                // Each role id, converted to a string by concatenation, becomes a preference key
                // set to true; a null role list skips this and stores nothing.
                PrefsUtils.putBoolean(role.getId() + "", true);
            }
        }

        PrefsUtils.putString("avatar_url", owner.avatarUrl);
        // The login name is saved only when a username exists and no Weibo user is set.
        if (null != owner.activity.username && null == owner.activity.weiboUser) {
            PrefsUtils.putString("login_username", owner.activity.username);
        }

        // For a first role the login user id is set and the saved role list is replaced; otherwise
        // the returned roles are added to the ones already held.
        if (owner.activity.firstRole) {
            ColorfulApplication.setLoginUserId(owner.activity.uid);
            ColorfulApplication.saveUserRoleList(roles);
        } else {
            ColorfulApplication.addUserRoles(roles);
        }
        ColorfulApplication.setAvatars(response.getAvatars());
        /**
         * 多个角色时，默认切换到第一个
         */

        if (roles != null && !roles.isEmpty()) {
            ColorfulApplication.switchRole(roles.get(0), false);
        }
        // The invite keys are per user, formed by appending the uid, so uid 42 gives
        // "invite_interest_name42", "invite_interest_id42" and "invite_interest_operate_type42".
        PrefsUtils.remove("invite_interest_name" + owner.activity.uid);
        PrefsUtils.remove("invite_interest_id" + owner.activity.uid);
        PrefsUtils.remove("invite_interest_operate_type" + owner.activity.uid);
        com.umeng.analytics.MobclickAgent.onEvent(owner.activity, "CreateRole", null, 1);
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        CreateRoleActivity.creatingRole = true;
        owner.activity.dismissProgress();
        // The result is set before finish so the calling screen receives RESULT_OK.
        owner.activity.setResult(Activity.RESULT_OK);
        Intent intent = new Intent(owner.activity, MainActivity.class);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
