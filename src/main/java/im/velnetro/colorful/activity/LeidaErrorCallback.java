/*
 * Logs the Volley error message under the "LeidaActivity" tag, then passes the error to the base
 * ApiErrorCallback handling. The stored activity reference is not read.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class LeidaErrorCallback extends ApiErrorCallback {

    final LeidaActivity activity;
    
    LeidaErrorCallback(LeidaActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError e) {
        LogUtils.log("LeidaActivity", "error = " + e.getMessage());
        super.a(e);
    }
}
