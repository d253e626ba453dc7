/*
 * Handles the unfollow reply for ProfileFragment. After the base callback runs, a successful
 * response sets the follow button back to the follow label and icon, which onClick reads to send a
 * follow on the next tap. It also records an Unfollow analytics event and invalidates
 * ClubListCache.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.response.FriendshipsDestroyResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.ClubListCache;

class UnfollowCallback extends ApiCallback<FriendshipsDestroyResponse> {
    final ProfileFragment host;
    UnfollowCallback(ProfileFragment fragment, Context context) {
        super(context);
        host = fragment;
    }
    @Override
    public void a(FriendshipsDestroyResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            host.followTextView.setText("关注");
            host.followTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_followed_not, 0, 0, 0);
            com.umeng.analytics.MobclickAgent.onEvent(host.getActivity(), "Unfollow", null, 1);
            ClubListCache.invalidate();
        }
    }
}
