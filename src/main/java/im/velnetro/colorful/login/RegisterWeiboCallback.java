/*
 * Handles the server's reply to Weibo registration or login, checking in the same order as the QQ
 * path: missing data, then failure, then success. On success without roles it saves the uid,
 * interest and name on the manager and asks the Weibo SDK for the user's profile.
 * WeiboRequestListener turns that profile into role creation. With roles it hands off to
 * WeiboRolesTask.
 */
package im.velnetro.colorful.login;

import android.content.Context;

import com.sina.weibo.sdk.a.b_2;
import com.velnetro.api.response.RegisterV2CreateWeibouserResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PrefsUtils;

class RegisterWeiboCallback extends ApiCallback<RegisterV2CreateWeibouserResponse> {

    final WeiboLoginManager owner;
    final b_2 weiboToken;

    RegisterWeiboCallback(WeiboLoginManager owner, Context context, boolean cancelable,
                          b_2 weiboToken) {
        super(context, cancelable);
        this.owner = owner;
        this.weiboToken = weiboToken;
    }

    @Override
    public void a(RegisterV2CreateWeibouserResponse response) {
        super.a(response);

        if (response.getLastUsedRole() == null && response.getUid() == null) {
            owner.activity.dismissProgress();
            ColorfulApplication.setAccessToken((String) null);
            AppHelper.showToastSafe(owner.activity, "服务器返回数据失败");
            return;
        }

        // Unlike the missing-data case, a failed reply only hides the progress and clears the
        // token, with no toast.
        if (!response.isSuccess()) {
            owner.activity.dismissProgress();
            ColorfulApplication.setAccessToken((String) null);
        } else {// 登录成功
            String token = response.getAccessToken();
            PrefsUtils.putString("login_username", "");
            ColorfulApplication.setLoginUserId(response.getUid());

            if (response.getRoles() == null || response.getRoles().size() == 0) {
                ColorfulApplication.setAccessToken(token);
                owner.activity.dismissProgress();
                ColorfulApplication.saveUserRoleList(null);
                ColorfulApplication.selectRole(null);
                ColorfulApplication.setAvatars(null);
                // WeiboRequestListener reads these three fields when it builds the role-creation
                // intent; an interestId of 0 means the server named no interest.
                owner.userId = response.getUid();
                owner.interestId = response.getIid() == null ? 0L : response.getIid();
                owner.interestName = response.getIname();
                // 获取微博用户信息，随后跳转到创建角色
                owner.ssoHandler = new WeiboSsoHandler(owner.activity, "YOUR_WEIBO_APP_KEY",
                        weiboToken);

                // The value from weiboToken.b() must parse as a long, or NumberFormatException is
                // thrown; requestListener receives the profile reply.
                owner.ssoHandler.authorize(Long.parseLong(weiboToken.b()), owner.requestListener);
                return;
            }

            // 查询角色库角色数据
            AppHelper.executeAsyncTask(owner.weiboRolesTask = new WeiboRolesTask(this, token, response),
                    new Object[0]);
        }
    }
}
