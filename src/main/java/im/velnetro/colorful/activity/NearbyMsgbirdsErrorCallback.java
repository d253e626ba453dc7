/*
 * Error handler for NearbyMsgbirdsActivity's nearby request: the progress indicator is dismissed
 * only when refresh is false. The Volley error message is then logged and the error passed to
 * ApiErrorCallback.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class NearbyMsgbirdsErrorCallback extends ApiErrorCallback {

    NearbyMsgbirdsErrorCallback(NearbyMsgbirdsActivity nearbymsgbirdsactivity, Context context,
            boolean flag) {
        super(context);
        activity = nearbymsgbirdsactivity;
        refresh = flag;
    }

    @Override
    public void a(VolleyError error) {
        if (!refresh) {
            activity.dismissProgress();
        }
        LogUtils.log("NearbyMsgbirdsActivity", (new StringBuilder()).append("errorMsg = ")
                .append(error.getMessage()).toString());
        super.a(error);
    }

    final NearbyMsgbirdsActivity activity;
    final boolean refresh;
}
