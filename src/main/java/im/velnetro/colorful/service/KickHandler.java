/*
 * Runs when the server reports that the account has logged in elsewhere. It logs this, clears the
 * stored access token, and then runs the app's other-device login check.
 */
package im.velnetro.colorful.service;

import com.velnetro.metallica.socket.OnKickHandler;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

final class KickHandler implements OnKickHandler {
    @Override
    public void onKick() {
        LogUtils.log("mm", "帐号在其他设备登录！");
        ColorfulApplication.setAccessToken((String) null);
        AppHelper.checkLoginOnOtherDevice();
    }
}
