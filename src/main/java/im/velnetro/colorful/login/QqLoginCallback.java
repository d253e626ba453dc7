/*
 * Handles the server's reply to QQ registration or login. A reply with neither a last used role
 * nor a uid, or one marked failed, hides the progress, clears the token and shows a toast. On
 * success the uid is stored. An account without roles clears all role state and goes to role
 * creation through completeLogin. An account with roles goes on to LoadRolesTask.
 */
package im.velnetro.colorful.login;

import android.content.Context;

import com.tencent.connect.b.w;
import com.velnetro.api.response.RegisterV2CreateQquserResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PrefsUtils;

class QqLoginCallback extends ApiCallback<RegisterV2CreateQquserResponse> {

    final WeiboLoginManager owner;
    final w qqAuth;

    QqLoginCallback(WeiboLoginManager owner, Context context, boolean cancelable, w qqAuth) {
        super(context, cancelable);
        this.owner = owner;
        this.qqAuth = qqAuth;
    }

    @Override
    public void a(RegisterV2CreateQquserResponse response) {
        super.a(response);
        // This check runs before isSuccess, so a reply missing both fields shows the server-data
        // error even when it is marked successful.
        if (response.getLastUsedRole() == null && response.getUid() == null) {
            owner.activity.dismissProgress();
            ColorfulApplication.setAccessToken((String) null);
            AppHelper.showToastSafe(owner.activity, "服务器返回数据失败");
            return;
        }

        if (!response.isSuccess()) {
            owner.activity.dismissProgress();
            ColorfulApplication.setAccessToken((String) null);
            AppHelper.showToastSafe(ColorfulApplication.getAppContext(), "登录失败");
            return;
        }

        String token = response.getAccessToken();
        // login_username is reset to empty, so CreateRoleListener later passes an empty username.
        PrefsUtils.putString("login_username", "");
        ColorfulApplication.setLoginUserId(response.getUid());

        if (response.getRoles() == null || response.getRoles().size() == 0) {
            ColorfulApplication.setAccessToken(token);
            ColorfulApplication.saveUserRoleList(null);
            ColorfulApplication.selectRole(null);
            ColorfulApplication.setAvatars(null);
            // The interest id defaults to 0 when the server sends none, and completeLogin then
            // leaves it out of the intent.
            long uid = response.getUid();
            long interest = 0L;
            if (response.getIid() != null) {
                interest = response.getIid();
            }
            String interestName = response.getIname();
            owner.completeLogin(qqAuth, uid, owner.invitationCode, interest, interestName);
            return;
        }

        // 查询角色库角色数据
        AppHelper.executeAsyncTask(owner.qqRolesTask = new LoadRolesTask(this, token, response), new Object[0]);
    }
}
