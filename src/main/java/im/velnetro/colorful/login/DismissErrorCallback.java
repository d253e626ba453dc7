/*
 * Volley error handler for the role-switch and friend-list requests. After the base
 * ApiErrorCallback handling it hides the login progress and, only when the network is available,
 * toasts a login-failed message.
 */
package im.velnetro.colorful.login;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.receiver.NetworkDetectorReceiver;
import im.velnetro.colorful.util.AppHelper;

class DismissErrorCallback extends ApiErrorCallback {

    final WeiboLoginManager owner;

    DismissErrorCallback(WeiboLoginManager owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        owner.activity.dismissProgress();
        // Offline failures hide the progress but show no toast.
        if (NetworkDetectorReceiver.isNetworkAvailable()) {
            AppHelper.showToastSafe(ColorfulApplication.getAppContext(), "登录失败");
        }
    }
}
