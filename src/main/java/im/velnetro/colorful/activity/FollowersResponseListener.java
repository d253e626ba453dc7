/*
 * Answer side of FollowersActivity's follow request, built with the search keyword or null. It
 * wraps each follow in a LocalRolesFollow and shares followers, pendingFollowers, refreshing and
 * hasNextPage with FollowerSearchTextWatcher and FollowersErrorListener.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.widget.ListView;

import com.velnetro.api.domain.RolesFollower;
import com.velnetro.api.response.FriendshipsFollowsResponse;

import im.velnetro.colorful.bean.LocalRolesFollow;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.widget.LoadingState;

import java.util.ArrayList;
import java.util.List;

/**
 * A keyword answer replaces the shown list and keeps the follow list in pendingFollowers until
 * the search is cleared. Otherwise a refresh replaces the list and a later page is appended; the
 * search header and the adapter are set on the first answer.
 */
class FollowersResponseListener extends ApiCallback<FriendshipsFollowsResponse> {

    final FollowersActivity activity;
    final String keyword;

    FollowersResponseListener(FollowersActivity activity, Context context, String keyword) {
        super(context);
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void a(FriendshipsFollowsResponse response) {
        super.a(response);
        // The refresh ends before the success check, so a failed answer still stops the
        // pull-to-refresh.
        activity.listView.onRefreshComplete();
        if (response.isSuccess() && response.getFollows() != null) {
            List<LocalRolesFollow> list = new ArrayList<LocalRolesFollow>();
            for (RolesFollower follower : response.getFollows()) {
                LocalRolesFollow follow = new LocalRolesFollow();
                follow.setRolesFollow(follower);
                // Every wrapped entry is marked followed.
                follow.setFollowed(true);
                list.add(follow);
            }
            // A null headerView means no list has been shown yet. initHeaderView must set it, or
            // the adapter would be set again on every answer.
            if (activity.headerView == null) {
                activity.initHeaderView();
                activity.listView.setAdapter(activity.followersAdapter);
            }
            if (keyword != null) {
                // Copied only on the first search. A second search before the box is cleared keeps
                // the original list, not the first search's results.
                if (activity.pendingFollowers.size() == 0) {
                    activity.pendingFollowers.addAll(activity.followers);
                }
                activity.followers.clear();
                activity.followers.addAll(list);
            } else {
                if (activity.refreshing) {
                    activity.followers.clear();
                }
                activity.followers.addAll(list);
                // Paging applies only to the plain list. For example, 20 follows keep the footer
                // at Idle, while 12 remove the footer view.
                activity.hasNextPage = list.size() >= 20;
                if (activity.hasNextPage) {
                    activity.footerLoadingController.setState(LoadingState.Idle);
                } else {
                    ((ListView) activity.listView.getRefreshableView()).removeFooterView(activity.footerLoadingController.getView());
                }
            }
            activity.followersAdapter.notifyDataSetChanged();
        }
        // Reset on every answer, failed ones included, so a rejected refresh does not make the
        // next page clear the list.
        activity.refreshing = false;
    }
}
