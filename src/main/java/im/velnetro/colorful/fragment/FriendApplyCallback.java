/*
 * Applies a successful friend request to the profile screen. It sets relation to 1, gives the
 * message button its send-message text and icon, sets the follow label to its cancel text,
 * invalidates ClubListCache and shows a success toast. An unsuccessful response changes nothing
 * here.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;
import android.content.Intent;

import com.velnetro.api.response.FriendsApplyResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ClubListCache;

class FriendApplyCallback
        extends ApiCallback<FriendsApplyResponse> {
    final ProfileFragment fragment;

    FriendApplyCallback(ProfileFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void a(FriendsApplyResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            // Relation 1 is the same value FollowCallback stores when a follow becomes mutual.
            fragment.relation = 1;
            fragment.messageButton
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_other_message, 0,
                            0, 0);
            fragment.messageButton.setText("发消息");
            fragment.followTextView.setText("取消关注");
            ClubListCache.invalidate();
            AppHelper.showToastSafe(fragment.getActivity(), "添加好友成功");
            // When opened with fromSourceCode 1, the host activity gets RESULT_OK (-1) with extra
            // type=1. setResult does not close the activity.
            if (fragment.fromSourceCode == 1) {
                Intent intent = new Intent();
                intent.putExtra("type", 1);
                fragment.getActivity().setResult(-1, intent);
            }
        }
    }
}
