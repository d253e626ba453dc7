/*
 * Network error handler for the phone-binding request of VerifyPhoneActivity. After the base
 * ApiErrorCallback handling, it shows a binding-failed toast with the activity itself as context.
 */
package im.velnetro.colorful.activity.bindphone;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;

/**
 * The binding failed; the screen stays open for another try.
 */
class BindMobileErrorCallback extends ApiErrorCallback {
    final VerifyPhoneActivity activity;

    BindMobileErrorCallback(VerifyPhoneActivity verifyphoneactivity, Context context) {
        super(context);
        activity = verifyphoneactivity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        AppHelper.showToastSafe(activity, "绑定失败");
    }
}
