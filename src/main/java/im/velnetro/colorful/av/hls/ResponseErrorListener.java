/*
 * Error callback for API requests whose override adds nothing to the base class: it passes the
 * VolleyError straight to super.a.
 */
package im.velnetro.colorful.av.hls;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;

class ResponseErrorListener extends ApiErrorCallback {

    final HLSRecorderActivity activity;

    ResponseErrorListener(HLSRecorderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError volleyError) {
        super.a(volleyError);
    }
}
