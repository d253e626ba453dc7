/*
 * Receives the parsed member removal response. On success it toasts, drops the removed member from
 * both the shown list and the full member list, and refreshes the adapter. Otherwise it toasts a
 * failure and logs the server message and error code.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.domain.ClubMember;
import com.velnetro.api.response.ClubsMembersRemoveResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

/**
 * 删除俱乐部成员时的回调
 *
 */
class ClubMemberRemoveCallback extends ApiCallback<ClubsMembersRemoveResponse> {
    final ClubMembersActivity activity;
    final ClubMember member;

    ClubMemberRemoveCallback(ClubMembersActivity aActivity, Context context, ClubMember clubMember) {
        super(context);
        this.activity = aActivity;
        this.member = clubMember;
    }

    @Override
    public void a(ClubsMembersRemoveResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            AppHelper.showToastSafe(activity.getApplicationContext(), activity.getString(R.string.club_member_remove_success));
            // selectedMembers is what ClubMembersAdapter shows, so the member object is removed
            // from it directly; members holds every loaded member.
            activity.selectedMembers.remove(member);
            for (ClubMember clubMember : activity.members) {
                // The full list is matched by role id rather than by object identity. The loop
                // stops at the first match, which also keeps the removal from disturbing the
                // ongoing iteration.
                if (clubMember.getRole().getId().longValue() == member.getRole().getId().longValue()) {
                    activity.members.remove(clubMember);
                    break;
                }
            }
            activity.memberAdapter.notifyDataSetChanged();
        } else {
            AppHelper.showToastSafe(activity.getApplicationContext(), activity.getString(R.string.club_member_remove_failure));
            LogUtils.debug("ClubMembersActivity","msg = " + response.getMsg() + " code = " + response.getErrorCode());
        }
    }
}
