/*
 * Handles an unfollow response for FollowersAdapter and keeps the row, the list and the activity
 * in step with it.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;

import com.velnetro.api.response.FriendshipsDestroyResponse;

import im.velnetro.colorful.bean.LocalRolesFollow;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.ClubListCache;

/**
 * 取消关注结果处理类
 */
class FollowersUnfollowCallback extends ApiCallback<FriendshipsDestroyResponse> {

	final FollowersAdapter adapter;
	final LocalRolesFollow follow;

	FollowersUnfollowCallback(FollowersAdapter adapter, Context ctx, LocalRolesFollow follow) {
		super(ctx);
		this.adapter = adapter;
		this.follow = follow;
	}

	/**
	 * After the superclass handling, a successful response clears the item's followed flag,
	 * redraws the list, reports the role id as unfollowed to the activity and invalidates
	 * ClubListCache. Otherwise nothing changes here.
	 */
	@Override
	public void a(FriendshipsDestroyResponse response) {
		super.a(response);
		if (response.isSuccess()) {
			follow.setFollowed(false);
			adapter.notifyDataSetChanged();
			adapter.activity.setFollowedByRoleId(follow.getRolesFollow().getRole().getId(), false);
			ClubListCache.invalidate();
		}
	}

}
