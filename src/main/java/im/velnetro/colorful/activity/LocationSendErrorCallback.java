/*
 * Handles a failed location-update request. It runs the base error handling, logs the Volley
 * message under the "mm" tag, and shows "修改地址失败" through AppHelper.showToastSafe with the
 * application context.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class LocationSendErrorCallback extends ApiErrorCallback {

    final LocationSendActivity activity;
    
    LocationSendErrorCallback(LocationSendActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError e) {
        super.a(e);
        LogUtils.log("mm", "error = " + e.getMessage());
        AppHelper.showToastSafe(activity.getApplicationContext(), "修改地址失败");
    }
}
