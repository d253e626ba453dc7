/*
 * Error side of FlashActivity's config request: it logs the Volley error message under the
 * FlashActivity tag and changes no state.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class ConfigErrorListener extends ApiErrorCallback {

    final FlashActivity activity;

    ConfigErrorListener(FlashActivity activity, Context context) {
        // Passes false as the second argument to the base callback, the same as
        // ConfigSuccessListener does.
        super(context, false);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        LogUtils.log("FlashActivity", "error = " + error.getMessage());
    }
}
