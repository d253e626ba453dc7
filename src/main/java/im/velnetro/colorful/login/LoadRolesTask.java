/*
 * Background step of QQ login for accounts that already have roles. Off the main thread it stores
 * the token, role list and avatars and looks for the last used role. Back on the main thread it
 * either goes to the main screen or asks the user what to do about frozen roles. The value passed
 * between the two steps is null when the last used role can be selected at once, and otherwise the
 * whole role list. Going by the dialog texts, status 2 is what the code treats as frozen.
 */
package im.velnetro.colorful.login;

import android.os.AsyncTask;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.RegisterV2CreateQquserResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PrefsUtils;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.util.List;

class LoadRolesTask extends AsyncTask<Object, Object, List<UserRole>> {

    final String accessToken;
    final RegisterV2CreateQquserResponse response;
    final QqLoginCallback owner;

    LoadRolesTask(QqLoginCallback owner, String accessToken, RegisterV2CreateQquserResponse response) {
        this.owner = owner;
        this.accessToken = accessToken;
        this.response = response;
    }

    /**
     * 查库角色数据
     */
    protected List<UserRole> loadRoles(Object... params) {
        AppHelper.saveFirstLoginTime(System.currentTimeMillis());

        ColorfulApplication.setAccessToken(accessToken);

        List<UserRole> roleList = response.getRoles();
        ColorfulApplication.saveUserRoleList(roleList);
        ColorfulApplication.setAvatars(response.getAvatars());

        UserRole aliveRole = null;
        List<UserRole> deadRoleList = null;
        // Looks for the role whose id equals getLastUsedRole; if none matches, aliveRole stays
        // null and a null role is selected below.
        for (UserRole role : roleList) {
            if (role.getId().longValue() == response.getLastUsedRole().longValue()) {
                PrefsUtils.putString("avatar_url", role.getImgPath());
                aliveRole = role;
                break;
            }
        }
        // Example: the last used role has status 2, so the whole list is returned and nothing is
        // selected here; any other status, or no match at all, selects aliveRole directly.
        if (aliveRole != null && aliveRole.getStatus() != null && aliveRole.getStatus() == 2) {
            deadRoleList = roleList;
        } else {
            ColorfulApplication.selectRole(aliveRole);
        }

        return deadRoleList;
    }

    /**
     * 处理角色选择逻辑，弹出选择对话框
     */
    protected void showRoleChoices(List<UserRole> deadRoleList) {
        // null means a role was already selected in the background step.
        if (deadRoleList == null) {
            owner.owner.goToMain();
        } else {
            // The selection stays cleared while the user chooses.
            ColorfulApplication.selectRole(null);
            ButtonDialogBuilder dialog = null;
            for (UserRole role : deadRoleList) {
                // Frozen roles are skipped, and each remaining role becomes one button labelled
                // with its nickname and interest name.
                if (role.getStatus() != null && role.getStatus() == 2) {
                    continue;
                }
                /*************** 有角色被冻结 弹框 *****************/
                if (dialog == null) {
                    // The button dialog is created lazily, so it exists only when at least one
                    // role is not frozen.
                    dialog = new ButtonDialogBuilder().show(owner.owner.activity);
                }
                String text = role.getNickname()
                        + "（" + role.getInterestName() + "）";
                dialog.addButton(text, new RoleChoiceListener(this, dialog, role));
            }

            if (dialog != null) {
                /*************** 有角色被冻结 弹框 *****************/
                dialog.setTitle("角色被冻结，请选择以下未冻结角色登录");
            } else {
                /*************** 全部角色都被冻结 弹框 *****************/
                ShareDialogBuilder shareDialogBuilder = new ShareDialogBuilder()
                        .showOn(owner.owner.activity);
                shareDialogBuilder.setCanceledOnTouchOutside(false);
                // Example: three frozen roles produce a message naming 3 roles, while a single
                // role gets the singular text.
                if (deadRoleList.size() == 1) {
                    shareDialogBuilder.setMessage("你的角色已被冻结，请重新创建角色");
                } else {
                    shareDialogBuilder.setMessage("你的" + deadRoleList.size()
                            + "个角色均已被冻结，请重新创建角色");
                }
                shareDialogBuilder
                        .setTitle("如果要使用原来的角色请先申请解冻角色");
                // The only button opens role creation through CreateRoleListener, and tapping
                // outside cannot dismiss this dialog.
                shareDialogBuilder.addButton("确定", new CreateRoleListener(this, shareDialogBuilder));
            }
            owner.owner.activity.dismissProgress();
        }
    }

    @Override
    protected List<UserRole> doInBackground(Object[] params) {
        return loadRoles(params);
    }

    @Override
    protected void onPostExecute(List<UserRole> deadRoleList) {
        // Runs on the main thread with the list that loadRoles returned.
        showRoleChoices(deadRoleList);
    }
}
