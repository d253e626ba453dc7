package im.velnetro.colorful.login;

import com.sina.weibo.sdk.b.c_2;
import com.sina.weibo.sdk.net.h;

import im.velnetro.colorful.util.LogUtils;

/**
 * Told how revoking the Weibo token on logout went; the app has already forgotten the token, so
 * the answer is only logged.
 */
class SsoRequestListener implements h {

    final WeiboLoginManager owner;

    SsoRequestListener(WeiboLoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(String response) {
        LogUtils.log("weibo", "revoke: " + response);
    }

    @Override
    public void a(c_2 exception) {
        LogUtils.log("weibo", "revoke failed: " + exception.getMessage());
    }
}
