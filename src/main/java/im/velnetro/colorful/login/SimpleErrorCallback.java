/*
 * Volley error handler that adds nothing to the base ApiErrorCallback handling and keeps a
 * reference to its WeiboLoginManager.
 */
package im.velnetro.colorful.login;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;

class SimpleErrorCallback extends ApiErrorCallback {

    final WeiboLoginManager owner;

    SimpleErrorCallback(WeiboLoginManager owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
    }
}
