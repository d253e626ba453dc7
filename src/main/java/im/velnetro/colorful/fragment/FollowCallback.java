/*
 * Handles the reply to a follow request on the profile screen. On success it switches the follow
 * label and icon to the cancel state, logs a "Follow" analytics event and invalidates
 * ClubListCache. When the host is PersonalPageActivity and the other user is already a follower,
 * it also marks the pair as friends and turns the message button into a send-message button. On
 * failure it only logs the server message.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.response.FriendshipsCreateResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.PersonalPageActivity;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ClubListCache;
import im.velnetro.colorful.util.LogUtils;

class FollowCallback
        extends ApiCallback<FriendshipsCreateResponse> {
    final ProfileFragment fragment;

    FollowCallback(ProfileFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void a(FriendshipsCreateResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            fragment.followTextView.setText("取消关注");
            fragment.followTextView
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_other_cancel, 0, 0,
                            0);
            com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "Follow", null, 1);
            ClubListCache.invalidate();
            // Both conditions must hold. Relation 1 is the same value FriendApplyCallback sets
            // after a successful friend request, so either path leaves the fragment in the friend
            // state.
            if ((fragment.getActivity() instanceof PersonalPageActivity) && fragment.isFollower) {
                fragment.relation = 1;
                fragment.messageButton.setText("发消息");
                fragment.messageButton
                        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_other_message, 0,
                                0, 0);
                AppHelper.showToastSafe(fragment.getActivity(), "你们已经是好友了，开始愉快的聊天吧");
            }
        } else {
            LogUtils.debug("mm", "message = " + response.getMsg());
        }
    }
}
