/*
 * Generic network-error callback for MainActivity requests. After the base ApiErrorCallback
 * handling it logs the Volley error message, tagged with this class's simple name.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class MainNetErrorCallback extends ApiErrorCallback {
    final MainActivity activity;

    MainNetErrorCallback(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        LogUtils.log(getClass().getSimpleName(), "error = " + error.getMessage());
    }
}
