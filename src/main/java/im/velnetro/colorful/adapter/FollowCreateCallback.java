/*
 * Handles a follow response for FollowersAdapter and keeps the row, the list and the activity in
 * step with it.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;

import com.velnetro.api.response.FriendshipsCreateResponse;

import im.velnetro.colorful.bean.LocalRolesFollow;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.ClubListCache;

/**
 * 关注结果处理类
 */
class FollowCreateCallback extends ApiCallback<FriendshipsCreateResponse> {

	final FollowersAdapter adapter;
	final LocalRolesFollow follow;

	FollowCreateCallback(FollowersAdapter adapter, Context ctx, LocalRolesFollow follow) {
		super(ctx);
		this.adapter = adapter;
		this.follow = follow;
	}

	/**
	 * After the superclass handling, a successful response marks the item as followed, redraws the
	 * list, reports the role id as followed to the activity and invalidates ClubListCache. An
	 * unsuccessful response changes nothing here.
	 */
	@Override
	public void a(FriendshipsCreateResponse response) {
		super.a(response);
		if (response.isSuccess()) {
			follow.setFollowed(true);
			adapter.notifyDataSetChanged();
			adapter.activity.setFollowedByRoleId(follow.getRolesFollow().getRole().getId(), true);
			ClubListCache.invalidate();
		}
	}

}
