/*
 * Handles a network failure of the member removal request. It passes the error to the parent
 * class's handler, toasts the same failure text that ClubMemberRemoveCallback uses, and logs the
 * Volley error message under the ClubMembersActivity tag.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

/**
 * 删除俱乐部成员时的回调
 *
 */
class ClubMemberRemoveErrorCallback extends ApiErrorCallback {
    final ClubMembersActivity activity;
    ClubMemberRemoveErrorCallback(ClubMembersActivity aActivity, Context context) {
        super(context);
        this.activity = aActivity;
    }

    @Override
    public void a(com.android.volley.VolleyError error) {
        super.a(error);
        AppHelper.showToastSafe(activity.getApplicationContext(), activity.getString(R.string.club_member_remove_failure));
        LogUtils.debug("ClubMembersActivity","msg = " + error.getMessage());
    }
}
