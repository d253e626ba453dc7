/*
 * Error callback for the request from RegisterActivity.requestVerifyCode; its override only passes
 * the error to the superclass's a and adds no handling of its own.
 */
package im.velnetro.colorful.activity.register;

import android.content.Context;

import im.velnetro.colorful.net.ApiErrorCallback;

class SendCodeErrorCallback extends ApiErrorCallback {
    final RegisterActivity activity;

    SendCodeErrorCallback(RegisterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(com.android.volley.VolleyError error) {
        super.a(error);
    }
}
