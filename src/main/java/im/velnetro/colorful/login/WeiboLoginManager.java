/*
 * Drives third-party login for one activity through Weibo and QQ. The constructor creates the
 * Tencent SDK entry and the Weibo auth object and attaches the Weibo object to the login button.
 * QQ login runs startQqLogin, QqAuthListener, fetchUserInfo and QqLoginCallback, then either
 * completeLogin or LoadRolesTask. Weibo registration runs registerWeiboUser and then
 * RegisterWeiboCallback. The callbacks read and write the package-private fields directly, and
 * those fields carry the registration reply and sign-in data forward to role creation.
 */
package im.velnetro.colorful.login;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.a.b_2;
import com.sina.weibo.sdk.net.h;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.FriendListRequest;
import com.velnetro.api.request.FriendListTask;
import com.tencent.connect.b.w;
import com.tencent.tauth.Tencent;
import com.velnetro.api.request.RegisterQqUserRequest;
import com.velnetro.api.request.RegisterQqUserTask;
import com.velnetro.api.request.RegisterWeiboUserRequest;
import com.velnetro.api.request.RegisterWeiboUserTask;
import com.velnetro.api.request.UseRoleUpdateRequest;
import com.velnetro.api.request.UseRoleUpdateTask;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.activity.register.CreateRoleActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.DeviceInfo;
import im.velnetro.colorful.util.Base64Utils;
import im.velnetro.colorful.util.DesUtils;
import im.velnetro.colorful.util.PrefsUtils;
import im.velnetro.colorful.widget.LoginButton;

import java.security.SecureRandom;

public class WeiboLoginManager {
    BaseActivity activity;
    private LoginButton loginButton;
    /**
     * Set by RegisterWeiboCallback when a Weibo account has no roles; startSsoLogin uses its own
     * local handler instead.
     */
    WeiboSsoHandler ssoHandler;
    /**
     * The uid from the last Weibo registration reply without roles, read by WeiboRequestListener.
     */
    long userId;
    /**
     * Reset on every registration call: set to the code from AppHelper when the company metadata
     * is present, and to null otherwise.
     */
    String invitationCode;

    long interestId;
    String interestName;

    AsyncTask weiboRolesTask;
    AsyncTask qqRolesTask;
    AsyncTask saveContactsTask;

    /** QQ sign-in: the SDK entry and the account that it signed in */
    Tencent tencentAuth;
    /**
     * QqAuthListener fills these from the QQ result, and fetchUserInfo sends openId to the server.
     */
    String accessToken;
    String openId;

    /** 微博认证授权对象 */
    private a_2 weiboAuth;

    /**
     * Each listener is built once per manager and shared by every login attempt;
     * RegisterWeiboCallback hands requestListener to its SSO handler.
     */
    private WeiboAuthCallback authListener = new WeiboAuthCallback(this);
    h requestListener = new WeiboRequestListener(this);

    public WeiboLoginManager(BaseActivity activity,
                             LoginButton loginButton) {
        this.activity = activity;
        this.loginButton = loginButton;
        tencentAuth = Tencent.createInstance(activity.getString(R.string.qq_app_id), activity);
        initWeiboAuth();
    }

    private void initWeiboAuth() {
        // 创建微博实例
        weiboAuth = new a_2(activity, "YOUR_WEIBO_APP_KEY",
                "http://api.weibo.com/oauth2/default.html", "email");

        // 设置登陆按钮的认证对象和回调函数
        if (loginButton != null) {
            // Without a login button, the Weibo auth object is created but attached to nothing.
            loginButton.setWeiboAuth(weiboAuth, authListener);
        }
    }

    public void startSsoLogin() {

        // The saved token is read and then cleared from storage before authorize runs, and
        // SsoRequestListener receives the result.
        b_2 saved = LastItemListener.getToken(activity);

        WeiboSsoHandler ssoHandler = new WeiboSsoHandler(activity, "YOUR_WEIBO_APP_KEY", saved);
        LastItemListener.clearToken(activity);
        ssoHandler.authorize(new SsoRequestListener(this));
    }

    /**
     * QQ sign-in; QqAuthListener hides the progress again on every failure.
     */
    public void startQqLogin() {
        activity.showProgress();
        tencentAuth.login(activity, "all", new QqAuthListener(this));
    }

    public void registerWeiboUser(b_2 token) {
        RegisterWeiboUserRequest registerRequest = new RegisterWeiboUserRequest("");
        registerRequest.setWeiboUid(token.b());
        try {
            // The nonce is a six-digit number from 100000 to 999999, because nextInt(900000)
            // returns 0 to 899999.
            String nonstr = (100000 + new SecureRandom().nextInt(900000)) + "";
            // The signature joins the value of token.b(), a fixed tag and the nonce with &, then
            // DES-encrypts the result and Base64-encodes it, and it is sent as the password.
            String sign = Base64Utils.encode(DesUtils
                    .desEncrypt((token.b() + "&EXAMPLE&" + nonstr).getBytes(),
                            "YOUR_ENCRYPT_KEY"));
            registerRequest.setPassword(sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        registerRequest.setDeviceId(new DeviceInfo(activity).getDeviceId().toString());
        // The invitation code is also kept on the manager, because the no-role path later passes
        // it on to role creation.
        if(AppHelper.hasCompanyMetaData(activity)){
            invitationCode = AppHelper.getInvitationCode(activity);
            registerRequest.setInvitationCode(invitationCode);
        }else{
            invitationCode = null;
        }
        activity.executeRequest(new RegisterWeiboUserTask(registerRequest,
                new RegisterWeiboCallback(this, activity, false, token),
                new LoginErrorCallback(this, activity)));
    }

    void loginWithRole(UserRole role) {

        // 设定角色
        UseRoleUpdateRequest request = new UseRoleUpdateRequest(
                ColorfulApplication.getAccessToken());
        request.setRoleId(role.getId());
        activity.executeRequest(new UseRoleUpdateTask(request,
                new UpdateRoleCallback(this, activity, false, role),
                new DismissErrorCallback(this, activity)));
    }

    public void loadFriends() {
        activity.executeRequest(new FriendListTask(new FriendListRequest(
                ColorfulApplication.getAccessToken()), new FriendsCallback(this, activity,
                false), new DismissErrorCallback(this, activity)), false);
    }

    /**
     * 跳转到主页面
     */
    final void goToMain() {
        // Clears the first_login flag and returns RESULT_OK to whoever started this activity,
        // before replacing it with the main screen.
        PrefsUtils.putBoolean("first_login", false);
        activity.setResult(Activity.RESULT_OK);
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Registers, or logs in, the QQ account that signed in (openId) with the server.
     */
    void fetchUserInfo(w qqAuth) {
        // Follows the same steps as registerWeiboUser, with the QQ openid in place of the Weibo
        // value.
        RegisterQqUserRequest registerRequest = new RegisterQqUserRequest("");
        registerRequest.setOpenId(openId);
        try {
            String nonstr = (100000 + new SecureRandom().nextInt(900000)) + "";
            String sign = Base64Utils.encode(DesUtils
                    .desEncrypt((openId + "&EXAMPLE&" + nonstr).getBytes(),
                            "YOUR_ENCRYPT_KEY"));
            registerRequest.setPassword(sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        registerRequest.setDeviceId(new DeviceInfo(activity).getDeviceId().toString());
        if(AppHelper.hasCompanyMetaData(activity)){
            invitationCode = AppHelper.getInvitationCode(activity);
            registerRequest.setInvitationCode(invitationCode);
        }else{
            invitationCode = null;
        }
        activity.executeRequest(new RegisterQqUserTask(registerRequest,
                new QqLoginCallback(this, activity, false, qqAuth),
                new LoginErrorCallback(this, activity)));
    }

    /**
     * A QQ account without roles goes on to role creation, in the world it was invited to when the
     * server named one.
     */
    void completeLogin(w qqAuth, long uid, String invitationCode, long interestId, String interestName) {
        activity.dismissProgress();
        Intent intent = new Intent(activity, CreateRoleActivity.class);
        intent.putExtra("extra_uid", uid);
        intent.putExtra("extra_first_role", true);
        // An interestId of 0, a null interestName and a null or empty invitation code are all left
        // out. Example: interestId 5 with no name adds only extra_interest_id.
        if (interestId != 0) {
            intent.putExtra("extra_interest_id", interestId);
        }
        if (interestName != null) {
            intent.putExtra("extra_interest_name", interestName);
        }
        if (invitationCode != null && !invitationCode.isEmpty()) {
            intent.putExtra("extra_invitation_code", invitationCode);
        }
        activity.startActivity(intent);
        activity.finish();
    }

}
