/*
 * Runs the base error handling and dismisses the login progress. The "登录失败" toast appears only
 * when NetworkDetectorReceiver reports the network as available, so an offline failure shows no
 * login toast from here.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.receiver.NetworkDetectorReceiver;
import im.velnetro.colorful.util.AppHelper;

class LoginErrorCallback extends ApiErrorCallback {

    final LoginActivity activity;
    
    LoginErrorCallback(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError e) {
        super.a(e);
        activity.dismissProgress();
        if(NetworkDetectorReceiver.isNetworkAvailable())
            AppHelper.showToastSafe(ColorfulApplication.getAppContext(), "登录失败");
    }
}
