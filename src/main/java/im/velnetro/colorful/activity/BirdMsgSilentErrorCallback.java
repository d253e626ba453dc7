/*
 * Volley error handler tied to MyBirdMsgActivity that adds nothing to the inherited a; unlike
 * BirdMsgErrorLogCallback, it writes no log line.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;

class BirdMsgSilentErrorCallback extends ApiErrorCallback {
    final MyBirdMsgActivity activity;

    BirdMsgSilentErrorCallback(MyBirdMsgActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
    }
}
