/*
 * Handles the leave-club response. A failed response shows the failure toast and logs msg, subMsg
 * and the error code. A success logs an analytics event, shows the success toast and sets
 * quitGroup. It then removes the local club row and its chat conversation for the current role,
 * invalidates the club list cache and finishes with a result.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.ClubsMembersLeaveResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.db.dao.LocalClubDao;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ClubListCache;
import im.velnetro.colorful.util.LogUtils;

class ClubLeaveCallback extends ApiCallback<ClubsMembersLeaveResponse> {

    final ClubDetailsActivity activity;

    ClubLeaveCallback(ClubDetailsActivity clubdetailsactivity, Context context) {
        super(context);
        activity = clubdetailsactivity;
    }

    @Override
    public void a(ClubsMembersLeaveResponse clubsmembersleaveresponse) {
        super.a(clubsmembersleaveresponse);
        if (!clubsmembersleaveresponse.isSuccess()) {
            AppHelper.showToastSafe(activity.getApplicationContext(), activity.getString(R.string.club_leave_failure));
            LogUtils.log("mm", (new StringBuilder()).append("msg = ").append(clubsmembersleaveresponse.getMsg()).append(" subMsg = ").append(clubsmembersleaveresponse.getSubMsg()).append(" code = ").append(clubsmembersleaveresponse.getErrorCode()).toString());
            return;
        }
        com.umeng.analytics.MobclickAgent.onEvent(activity, "SignoutClub", null, 1);
        AppHelper.showToastSafe(activity.getApplicationContext(), activity.getString(R.string.club_leave_success));
        activity.quitGroup = true;
        // Cleanup is keyed by the current role id, so only that role's copy of the club and
        // conversation is removed.
        LocalClubDao.deleteClub(activity.clubId, ColorfulApplication.getCurrentUserRole().getId().longValue());
        // The conversation is found by the club's channel id, as derived by
        // ChatActivity.clubChannelId from clubId.
        ConversationDao.deleteConversation(ColorfulApplication.getCurrentUserRole().getId().longValue(), ChatActivity.clubChannelId(activity.clubId));
        // The cache is cleared after the database rows are removed, so a later reload cannot see
        // the old membership.
        ClubListCache.invalidate();
        activity.finishWithResult();
    }
}
