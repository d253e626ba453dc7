/*
 * Network error callback for the join request. After the base handling, it shows the join failure
 * toast and logs the error message under the ClubInfoActivity tag.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class ClubJoinErrorCallback extends ApiErrorCallback {

    final ClubInfoActivity activity;

    ClubJoinErrorCallback(ClubInfoActivity clubinfoactivity, Context context) {
        super(context);
        activity = clubinfoactivity;
    }

    @Override
    public void a(com.android.volley.VolleyError error) {
        super.a(error);
        AppHelper.showToastSafe(activity.getApplicationContext(), activity.getString(R.string.club_join_failure));
        // If getMessage returns null, StringBuilder appends the text null.
        LogUtils.log("ClubInfoActivity", (new StringBuilder()).append("error = ").append(error.getMessage()).toString());
    }
}
