/*
 * Network error callback for leaving a club. After the base handling, it shows the leave failure
 * toast and logs the error message under the mm tag. The activity stays open.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class ClubLeaveErrorCallback extends ApiErrorCallback {

    final ClubDetailsActivity activity;

    ClubLeaveErrorCallback(ClubDetailsActivity clubdetailsactivity, Context context) {
        super(context);
        activity = clubdetailsactivity;
    }

    @Override
    public void a(com.android.volley.VolleyError error) {
        super.a(error);
        AppHelper.showToastSafe(activity.getApplicationContext(), activity.getString(R.string.club_leave_failure));
        LogUtils.log("mm", (new StringBuilder()).append("error = ").append(error.getMessage()).toString());
    }
}
