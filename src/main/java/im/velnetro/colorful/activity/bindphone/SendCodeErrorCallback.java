/*
 * Network-error handler for BindPhoneActivity's code request: after the base handling in super.a,
 * it shows a "send code failed" toast and leaves the screen as it is.
 */
package im.velnetro.colorful.activity.bindphone;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;

class SendCodeErrorCallback extends ApiErrorCallback {
    final BindPhoneActivity activity;

    @Override
    public void a(VolleyError error) {
        super.a(error);
        AppHelper.showToastSafe(activity, "发送验证码失败");
    }

    SendCodeErrorCallback(BindPhoneActivity bindphoneactivity, Context context) {
        super(context);
        activity = bindphoneactivity;
    }
}
