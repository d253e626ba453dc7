/*
 * Error handler for the unfollow request sent by FollowersAdapter.unfollow. Its override only
 * hands the VolleyError on to ApiErrorCallback.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;

/**
 * 取消关注失败处理
 */
class FollowersUnfollowErrorCallback extends ApiErrorCallback {

	final FollowersAdapter adapter;

	FollowersUnfollowErrorCallback(FollowersAdapter adapter, Context ctx) {
		super(ctx);
		this.adapter = adapter;
	}

	@Override
	public void a(VolleyError error) {
		super.a(error);
	}

}
