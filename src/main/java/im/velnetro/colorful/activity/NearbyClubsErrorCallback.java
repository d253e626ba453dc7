/*
 * Error handler for NearbyClubsActivity's nearby-clubs request: its a override passes the Volley
 * error to ApiErrorCallback, dismisses the activity's progress indicator so it does not stay on
 * screen, and logs the error message.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class NearbyClubsErrorCallback extends ApiErrorCallback {

    NearbyClubsErrorCallback(NearbyClubsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        activity.dismissProgress();
        LogUtils.log("NearbyClubsActivity", (new StringBuilder()).append("error = ")
                .append(error.getMessage()).toString());
    }

    final NearbyClubsActivity activity;
}
