/*
 * Reacts to a failed Volley request only through the base error callback's handling and adds no
 * behavior of its own.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import im.velnetro.colorful.net.ApiErrorCallback;

class NoopErrorListener
        extends ApiErrorCallback {
    final ProfileFragment fragment;

    NoopErrorListener(ProfileFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void a(com.android.volley.VolleyError error) {
        super.a(error);
    }
}
