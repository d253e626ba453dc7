/*
 * Built from the server's register answer and the access token. The background step stores them
 * and finds the last-used role: it returns null once that role is selected, or the whole role list
 * when the role has status 2. On the main thread, null enters the app; a list becomes a chooser of
 * the roles not at status 2, or a prompt to create a new role when every role is at status 2.
 */
package im.velnetro.colorful.login;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.RegisterV2CreateWeibouserResponse;

import im.velnetro.colorful.activity.register.CreateRoleActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PrefsUtils;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.util.List;

/**
 * Weibo counterpart of LoadRolesTask: saves the token and roles off the main thread and picks the
 * last-used role, then enters the app or, when that role is frozen, offers the unfrozen ones.
 */
class WeiboRolesTask extends AsyncTask<Object, Object, List<UserRole>> {
    final RegisterWeiboCallback owner;
    final String accessToken;
    final RegisterV2CreateWeibouserResponse response;

    WeiboRolesTask(RegisterWeiboCallback owner, String accessToken, RegisterV2CreateWeibouserResponse response) {
        this.owner = owner;
        this.accessToken = accessToken;
        this.response = response;
    }

    @Override
    protected List<UserRole> doInBackground(Object... params) {
        // These values are stored before the role check, so they are kept even when the last-used
        // role turns out frozen.
        AppHelper.saveFirstLoginTime(System.currentTimeMillis());
        ColorfulApplication.setAccessToken(accessToken);
        List<UserRole> roleList = response.getRoles();
        ColorfulApplication.saveUserRoleList(roleList);
        ColorfulApplication.setAvatars(response.getAvatars());
        // Stays null when no role has the last-used id; then null is selected and the app is still
        // entered.
        UserRole aliveRole = null;
        for (UserRole role : roleList) {
            // The ids are compared as long values, because == on two Long objects would compare
            // references.
            if (role.getId().longValue() == response.getLastUsedRole().longValue()) {
                PrefsUtils.putString("avatar_url", role.getImgPath());
                aliveRole = role;
                break;
            }
        }
        // The null check keeps the unboxing of the status from throwing.
        if (aliveRole != null && aliveRole.getStatus() != null && aliveRole.getStatus() == 2) {
            // The whole list is returned, not only the frozen roles; onPostExecute skips the
            // frozen ones.
            return roleList;
        }
        ColorfulApplication.selectRole(aliveRole);
        return null;
    }

    @Override
    protected void onPostExecute(List<UserRole> deadRoleList) {
        final WeiboLoginManager manager = owner.owner;
        if (deadRoleList == null) {
            manager.goToMain();
            return;
        }
        // No role stays selected while the user chooses.
        ColorfulApplication.selectRole(null);
        // The dialog is made only at the first unfrozen role, so when there is none it stays null
        // and the re-create prompt is shown instead.
        ButtonDialogBuilder dialog = null;
        for (final UserRole role : deadRoleList) {
            if (role.getStatus() != null && role.getStatus() == 2) {
                continue;
            }
            if (dialog == null) {
                dialog = new ButtonDialogBuilder().show(manager.activity);
            }
            // An effectively final copy lets the listener close the dialog, which the non-final
            // variable cannot.
            final ButtonDialogBuilder chooser = dialog;
            dialog.addButton(role.getNickname() + "（" + role.getInterestName() + "）", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    chooser.dismiss();
                    manager.loginWithRole(role);
                }
            });
        }
        if (dialog != null) {
            dialog.setTitle("角色被冻结，请选择以下未冻结角色登录");
        } else {
            final ShareDialogBuilder shareDialogBuilder = new ShareDialogBuilder().showOn(manager.activity);
            shareDialogBuilder.setCanceledOnTouchOutside(false);
            // For example, three roles that are all frozen give the message with the count 3.
            if (deadRoleList.size() == 1) {
                shareDialogBuilder.setMessage("你的角色已被冻结，请重新创建角色");
            } else {
                shareDialogBuilder.setMessage("你的" + deadRoleList.size() + "个角色均已被冻结，请重新创建角色");
            }
            shareDialogBuilder.setTitle("如果要使用原来的角色请先申请解冻角色");
            shareDialogBuilder.addButton("确定", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    shareDialogBuilder.dismiss();
                    Intent intent = new Intent(manager.activity, CreateRoleActivity.class);
                    // CreateRoleActivity gets the user id and is told this is a first role; its
                    // result comes back to the activity under request code 2.
                    intent.putExtra("extra_uid", ColorfulApplication.getLoginUserId());
                    intent.putExtra("extra_first_role", true);
                    manager.activity.startActivityForResult(intent, 2);
                }
            });
        }
        // Only the frozen-role path gets here; the path that enters the app returns before this
        // line.
        manager.activity.dismissProgress();
    }
}
