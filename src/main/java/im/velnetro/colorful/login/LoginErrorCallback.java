/*
 * Volley error handler for both registration requests. After the base handling it clears the
 * stored access token, then toasts a login-failed message only while the network is available.
 */
package im.velnetro.colorful.login;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.receiver.NetworkDetectorReceiver;
import im.velnetro.colorful.util.AppHelper;

class LoginErrorCallback extends ApiErrorCallback {

    final WeiboLoginManager owner;

    LoginErrorCallback(WeiboLoginManager owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        // The token is cleared so that a failed registration leaves none stored.
        ColorfulApplication.setAccessToken((String) null);
        if (NetworkDetectorReceiver.isNetworkAvailable()) {
            AppHelper.showToastSafe(ColorfulApplication.getAppContext(), "登录失败");
        }
    }
}
