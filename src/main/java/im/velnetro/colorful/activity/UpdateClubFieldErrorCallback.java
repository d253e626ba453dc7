/*
 * Handles a failed club-field update request from EditClubInfoActivity: the base ApiErrorCallback
 * handling runs first, then the error message is logged under that screen's tag and a failure
 * toast is shown.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class UpdateClubFieldErrorCallback extends ApiErrorCallback {

    final EditClubInfoActivity activity;

    UpdateClubFieldErrorCallback(EditClubInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        LogUtils.log("EditClubInfoActivity", "error = " + error.getMessage());
        AppHelper.showToastSafe(activity.getApplicationContext(), "修改失败");
    }
}
