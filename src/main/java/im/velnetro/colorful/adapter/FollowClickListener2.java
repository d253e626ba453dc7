/*
 * Toggles a follow from a follower row. It reads the followed state from the adapter's list at the
 * stored position. It then sends the stored LocalRolesFollow to unfollow when that state is true,
 * and to follow otherwise.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.bean.LocalRolesFollow;

class FollowClickListener2 implements View.OnClickListener {

	final FollowersAdapter adapter;
	final int position;
	final LocalRolesFollow follow;

	FollowClickListener2(FollowersAdapter adapter, int position, LocalRolesFollow follow) {
		this.adapter = adapter;
		this.position = position;
		this.follow = follow;
	}

	@Override
	public void onClick(View arg0) {
		LocalRolesFollow item = adapter.follows.get(position);
		if (item.isFollowed()) {
			adapter.unfollow(follow);
		} else {
			adapter.follow(follow);
		}
	}
}
