/*
 * Completes a follow from FansListAdapter: on a successful reply the follower is marked mutual,
 * the list is redrawn and ClubListCache is invalidated.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;

import com.velnetro.api.domain.RolesFollower;
import com.velnetro.api.response.FriendshipsCreateResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.ClubListCache;

class FollowSuccessCallback extends ApiCallback<FriendshipsCreateResponse> {
    final FansListAdapter adapter;
    final RolesFollower follower;

    FollowSuccessCallback(FansListAdapter fanslistadapter, Context context, RolesFollower rolesfollower) {
        super(context);
        adapter = fanslistadapter;
        follower = rolesfollower;
    }

    @Override
    public void a(FriendshipsCreateResponse friendshipscreateresponse) {
        super.a(friendshipscreateresponse);
        // An unsuccessful reply changes nothing here, so the follower keeps its flag and icon; on
        // success the redraw switches the icon to icon_add_fl.
        if (friendshipscreateresponse.isSuccess()) {
            follower.setIsBilateralFollow(Boolean.valueOf(true));
            adapter.notifyDataSetChanged();
            ClubListCache.invalidate();
        }
    }
}
