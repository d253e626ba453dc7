/*
 * A tap on a fan's follow icon unfollows the role when the follow is already mutual and follows it
 * otherwise, delegating to FansListAdapter.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import com.velnetro.api.domain.RolesFollower;

class FollowClickListener implements android.view.View.OnClickListener {
    final FansListAdapter adapter;
    final RolesFollower follower;

    FollowClickListener(FansListAdapter fanslistadapter, RolesFollower rolesfollower) {
        adapter = fanslistadapter;
        follower = rolesfollower;
    }

    @Override
    public void onClick(View view) {
        // The flag is read at click time, so FollowSuccessCallback's change applies to the next
        // tap.
        if (follower.getIsBilateralFollow().booleanValue())
            adapter.unfollowUser(follower);
        else
            adapter.followUser(follower);
    }
}
