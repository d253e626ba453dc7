/*
 * Success callback for a join-club application. A successful response logs a JoinClub analytics
 * event and shows the applied toast. It then sets the chat button to a fixed label and disables
 * it, so the application cannot be sent again from that button.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.ClubsMembersApplyResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;

class ClubJoinCallback extends ApiCallback<ClubsMembersApplyResponse> {

    final ClubInfoActivity activity;

    ClubJoinCallback(ClubInfoActivity clubinfoactivity, Context context) {
        super(context);
        activity = clubinfoactivity;
    }

    @Override
    public void a(ClubsMembersApplyResponse clubsmembersapplyresponse) {
        super.a(clubsmembersapplyresponse);
        // An unsuccessful response gets only the base handling, with no toast and no button
        // change.
        if (clubsmembersapplyresponse.isSuccess()) {
            com.umeng.analytics.MobclickAgent.onEvent(activity, "JoinClub", null, 1);
            AppHelper.showToastSafe(activity.getApplicationContext(), activity.getString(R.string.club_join_applied));
            activity.chatButton.setText("\u5df2\u7533\u8bf7");
            activity.chatButton.setEnabled(false);
        }
    }
}
