/*
 * Shows a fixed registration-failure toast on RegisterActivity2 after the base ApiErrorCallback
 * handling of a Volley error.
 */
package im.velnetro.colorful.activity.register;

import android.content.Context;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;

/**
 * Registration failed; the inputs stay for another try.
 */
class RegisterErrorCallback extends ApiErrorCallback {
    final RegisterActivity2 activity;

    RegisterErrorCallback(RegisterActivity2 activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(com.android.volley.VolleyError error) {
        // The base handling runs first, then the toast. No input field is cleared.
        super.a(error);
        AppHelper.showToastSafe(activity, "注册失败");
    }
}
