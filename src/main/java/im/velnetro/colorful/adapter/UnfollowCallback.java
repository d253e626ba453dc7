/*
 * Handles an unfollow response for FansListAdapter, updating the follower and the list.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;

import com.velnetro.api.domain.RolesFollower;
import com.velnetro.api.response.FriendshipsDestroyResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.ClubListCache;

/**
 * 取消关注结果处理类
 */
class UnfollowCallback extends ApiCallback<FriendshipsDestroyResponse> {

	final FansListAdapter adapter;
	final RolesFollower follower;

	UnfollowCallback(FansListAdapter adapter, Context ctx,
			RolesFollower follower) {
		super(ctx);
		this.adapter = adapter;
		this.follower = follower;
	}

	/**
	 * After the superclass handling, a successful response clears the follower's bilateral-follow
	 * flag, redraws the list and invalidates ClubListCache. Unlike FollowersUnfollowCallback, it
	 * reports nothing to an activity.
	 */
	@Override
	public void a(FriendshipsDestroyResponse response) {
		super.a(response);
		if (response.isSuccess()) {
			follower.setIsBilateralFollow(false);
			adapter.notifyDataSetChanged();
			ClubListCache.invalidate();
		}
	}
}
