package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.GroupsMembersResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

/**
 * The club group's members from the server replace the cached ones and are stored.
 */
class MemberRequestSuccessListener extends ApiCallback<GroupsMembersResponse> {

    final GroupChatMemberListActivity activity;

    MemberRequestSuccessListener(GroupChatMemberListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(GroupsMembersResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            activity.applyClubMembers(response.getMembers(), true);
        } else {
            LogUtils.log("GroupChatMemberListActivity", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
        }
    }
}
