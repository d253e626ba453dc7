/*
 * Handles the login response. On failure it ends the progress, drops the access token and, for one
 * specific account error, shows a confirmation dialog. On success it stores the username and user
 * id, then branches on whether the account has roles. With roles, RoleLoadTask finishes setup in
 * the background and may ask the user to pick a role. Without roles, it sets the token, clears
 * role state and opens CreateRoleActivity.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.content.Intent;

import com.velnetro.api.response.RegisterV2LoginResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.register.CreateRoleActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PrefsUtils;

class LoginResponseCallback extends ApiCallback<RegisterV2LoginResponse> {
    final LoginActivity activity;
    final String username;

    LoginResponseCallback(LoginActivity activity, Context context, boolean showProgress, String username) {
        super(context, showProgress);
        this.activity = activity;
        this.username = username;
    }

    @Override
    public void a(RegisterV2LoginResponse response) {
        super.a(response);
        if (!response.isSuccess()) {
            activity.dismissProgress();
            ColorfulApplication.setAccessToken(null);
            // The dialog appears only for error code "5" whose subMsg equals the localized
            // login_account_error string. Any other failure ends here after the base handling.
            if ("5".equals(response.getErrorCode()) && activity.getString(R.string.login_account_error).equals(response.getSubMsg())) {
                activity.showConfirmDialog(activity.getString(R.string.login_account_error), username);
            }
        } else {
            String accessToken = response.getAccessToken();
            // The username is stored before branching, so CreateRoleClickListener and the no-roles
            // branch below can read "login_username".
            PrefsUtils.putString("login_username", username);
            ColorfulApplication.setLoginUserId(response.getUid().longValue());
            if (response.getRoles() != null && response.getRoles().size() != 0) {
                // The token is not set here but handed to the task, which sets it on its
                // background thread. The task is kept in activity.backgroundTask.
                activity.backgroundTask = new RoleLoadTask(this, accessToken, response);
                AppHelper.executeAsyncTask(activity.backgroundTask, new Object[0]);
            } else {
                // In the no-roles branch the token is set immediately.
                ColorfulApplication.setAccessToken(accessToken);
                activity.dismissProgress();
                // The saved role list, selected role and avatars are all cleared, since this
                // account has no roles.
                ColorfulApplication.saveUserRoleList(null);
                ColorfulApplication.selectRole(null);
                ColorfulApplication.setAvatars(null);
                Intent intent = new Intent(activity, CreateRoleActivity.class);
                intent.putExtra("extra_uid", ColorfulApplication.getLoginUserId());
                intent.putExtra("extra_username", PrefsUtils.getString("login_username", null));
                intent.putExtra("extra_first_role", true);
                // The invite interest is keyed by user id, and 0 means none. For example, uid 42
                // reads "invite_interest_id42" and "invite_interest_name42".
                long interestId = PrefsUtils.getLong("invite_interest_id" + response.getUid(), 0L);
                if (interestId != 0L) {
                    String interestName = PrefsUtils.getString("invite_interest_name" + response.getUid(), null);
                    intent.putExtra("extra_interest_id", interestId);
                    intent.putExtra("extra_interest_name", interestName);
                }
                activity.startActivityForResult(intent, 2);
            }
        }
    }
}
