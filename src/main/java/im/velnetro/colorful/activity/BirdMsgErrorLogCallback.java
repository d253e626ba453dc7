/*
 * Volley error handler tied to MyBirdMsgActivity that logs the error message under that activity's
 * tag, then hands the error to the inherited a.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class BirdMsgErrorLogCallback extends ApiErrorCallback {
    final MyBirdMsgActivity activity;

    BirdMsgErrorLogCallback(MyBirdMsgActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        // Logging comes first, so the message is recorded even if the inherited handler throws.
        LogUtils.log("MyBirdMsgActivity", "errorMsg = " + error.getMessage());
        super.a(error);
    }
}
