/*
 * Error handler tied to NearbyFriendsActivity that logs the Volley error message and then passes
 * the error to ApiErrorCallback. Unlike NearbyFriendsErrorCallback, it does not touch the progress
 * indicator.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class NearbyFriendsNetErrorCallback extends ApiErrorCallback {

    NearbyFriendsNetErrorCallback(NearbyFriendsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        LogUtils.log("NearbyFriendsActivity", (new StringBuilder()).append("errorMsg = ")
                .append(error.getMessage()).toString());
        super.a(error);
    }

    final NearbyFriendsActivity activity;
}
