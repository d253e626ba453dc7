/*
 * Answer side of FansActivity's fan request. It shares the refreshing, hasMore and fans fields
 * with the activity and FansLoadErrorListener.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.widget.ListView;

import com.velnetro.api.response.FriendshipsFansResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.widget.LoadingState;

/**
 * A refresh replaces the list, a later page is appended. A page of 20 means there may be more.
 */
class FansLoadSuccessListener extends ApiCallback<FriendshipsFansResponse> {

    final FansActivity activity;

    FansLoadSuccessListener(FansActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(FriendshipsFansResponse response) {
        super.a(response);
        // The refresh ends before the success check, so a failed answer still stops the
        // pull-to-refresh.
        activity.listView2.onRefreshComplete();
        if (response.isSuccess() && response.getFans() != null) {
            if (activity.refreshing) {
                // Clearing only now keeps the old rows on screen until the new page is in hand.
                activity.fans.clear();
            }
            activity.fans.addAll(response.getFans());
            // For example, 20 fans keep the footer at Idle, while 7 mark the end and remove the
            // footer view from the list.
            activity.hasMore = response.getFans().size() >= 20;
            if (activity.hasMore) {
                activity.loadingFooter.setState(LoadingState.Idle);
            } else {
                ((ListView) activity.listView2.getRefreshableView()).removeFooterView(activity.loadingFooter.getView());
            }
            activity.listView.notifyDataSetChanged();
        }
        // Reset whatever the answer, so a rejected refresh does not make the next page clear the
        // list.
        activity.refreshing = false;
    }
}
