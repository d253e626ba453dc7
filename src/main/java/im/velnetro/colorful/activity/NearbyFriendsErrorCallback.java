/*
 * Error handler for NearbyFriendsActivity's nearby-users request: it dismisses the progress
 * indicator and logs the Volley error message, then passes the error to ApiErrorCallback.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class NearbyFriendsErrorCallback extends ApiErrorCallback {

    NearbyFriendsErrorCallback(NearbyFriendsActivity nearbyfriendsactivity, Context context) {
        super(context);
        activity = nearbyfriendsactivity;
    }

    @Override
    public void a(VolleyError error) {
        // The activity is updated before the superclass handler runs, the reverse of the order in
        // the callbacks that call super first.
        activity.dismissProgress();
        LogUtils.log("NearbyFriendsActivity", (new StringBuilder()).append("errorMsg = ")
                .append(error.getMessage()).toString());
        super.a(error);
    }

    final NearbyFriendsActivity activity;
}
