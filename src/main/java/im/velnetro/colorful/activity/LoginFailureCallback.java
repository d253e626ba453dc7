/*
 * Error callback for a LoginActivity request that adds nothing to the base ApiErrorCallback
 * handling; the activity is only kept as a field.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;

class LoginFailureCallback extends ApiErrorCallback {
    final LoginActivity activity;

    LoginFailureCallback(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
    }
}
