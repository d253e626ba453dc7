/*
 * Network-error handler for a login request. After the base handling it clears the application
 * access token, then shows a "login failed" toast only when a network is available.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.receiver.NetworkDetectorReceiver;
import im.velnetro.colorful.util.AppHelper;

class LoginErrorHandler extends ApiErrorCallback {
    final LoginActivity activity;

    LoginErrorHandler(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        ColorfulApplication.setAccessToken(null);
        // When no network is available, no toast is shown here.
        if (NetworkDetectorReceiver.isNetworkAvailable()) {
            AppHelper.showToastSafe(ColorfulApplication.getAppContext(), "登录失败");

        }
    }
}
