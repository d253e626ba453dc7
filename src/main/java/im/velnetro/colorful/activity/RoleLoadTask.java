/*
 * Finishes a successful login that returned roles. The background step stores the token, roles and
 * avatars, finds the last used role, and either selects it or, when that role has status 2,
 * returns the full role list. The UI step then continues to account loading, or shows a dialog
 * listing roles whose status isn't 2. If every role has status 2, it instead shows a dialog that
 * leads to creating a new role.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.RegisterV2LoginResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PrefsUtils;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.util.Iterator;
import java.util.List;

class RoleLoadTask extends AsyncTask {

    final LoginResponseCallback owner;
    final String accessToken;
    final RegisterV2LoginResponse response;

    RoleLoadTask(LoginResponseCallback owner, String accessToken, RegisterV2LoginResponse response) {
        this.owner = owner;
        this.accessToken = accessToken;
        this.response = response;
    }

    protected List<UserRole> loadRoles(Object... params) {
        // The first-login time is saved on every login that reaches this task.
        AppHelper.saveFirstLoginTime(System.currentTimeMillis());
        ColorfulApplication.setAccessToken(accessToken);
        ColorfulApplication.saveUserRoleList(response.getRoles());
        ColorfulApplication.setAvatars(response.getAvatars());
        UserRole lastUseRole = null;
        Iterator<UserRole> iterator2 = response.getRoles().iterator();
        while (iterator2.hasNext()) {
            UserRole role = iterator2.next();
            // The last used role is matched by id. If no role matches, lastUseRole stays null and
            // selectRole(null) runs below.
            if (role.getId().longValue() == response.getLastUsedRole().longValue()) {
                lastUseRole = role;
                PrefsUtils.putString("avatar_url", role.getImgPath());
                break;
            }
        }
        List<UserRole> list = null;
        // Status 2 is the frozen state named by the dialog messages. A null last role, or one with
        // a null status, takes the else branch.
        if (lastUseRole != null && lastUseRole.getStatus() != null && lastUseRole.getStatus().intValue() == 2) {
            list = response.getRoles();
        } else {
            ColorfulApplication.selectRole(lastUseRole);
        }
        // Returning null means "proceed with this role"; a non-null list means the user must
        // choose.
        return list;
    }

    protected void showRoleChooser(List<UserRole> list) {
        if (list == null) {
            owner.activity.loadAccountInfo();
        } else {
            ButtonDialogBuilder dialogBuilder = null;
            // Clears the selection, so no frozen role stays selected while the user chooses.
            ColorfulApplication.selectRole(null);
            Iterator iterator1 = list.iterator();
            while (iterator1.hasNext()) {
                UserRole role = (UserRole) iterator1.next();
                if (role.getStatus() == null || role.getStatus().intValue() != 2) {
                    // The dialog is created lazily on the first unfrozen role, so nothing is shown
                    // when all roles are frozen.
                    if (dialogBuilder == null) {
                        dialogBuilder = new ButtonDialogBuilder().show(owner.activity);
                    }
                    // The label is the nickname followed by the interest name in full-width
                    // parentheses, for example "Nick（Music）".
                    dialogBuilder.addButton(role.getNickname() + "（" + role.getInterestName() + "）", new RoleChooseClickListener(this, dialogBuilder, role));
                }
            }
            if (dialogBuilder != null) {
                dialogBuilder.setTitle("角色被冻结，请选择以下未冻结角色登录");
            } else {
                ShareDialogBuilder confirmDialog = new ShareDialogBuilder().showOn(owner.activity);
                confirmDialog.setCanceledOnTouchOutside(false);
                // The message names the count when more than one role exists. For example, three
                // frozen roles give a "3" in the text.
                if (list.size() == 1) {
                    confirmDialog.setMessage("你的角色已被冻结，请重新创建角色");
                } else {
                    confirmDialog.setMessage("你的" + list.size() + "个角色均已被冻结，请重新创建角色");
                }
                confirmDialog.setTitle("如果要使用原来的角色请先申请解冻角色");
                confirmDialog.addButton("确定", new CreateRoleClickListener(this, confirmDialog));
            }
            // Progress is dismissed here only on the two dialog branches, not on the null branch.
            owner.activity.dismissProgress();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadRoles(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Unchecked cast back to the list, or null, returned by loadRoles.
        showRoleChooser((List<UserRole>) result);
    }
}
