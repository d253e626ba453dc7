/*
 * Result handler for a page of the user's comments on FeedCommentListActivity. The refreshing flag
 * decides whether the page replaces or extends the list; the page size then sets hasMore and the
 * footer, and the adapter is notified.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.widget.ListView;

import com.velnetro.api.domain.Comment;
import com.velnetro.api.response.ComponentCommentGetResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.widget.LoadingState;

import java.util.ArrayList;

/**
 * A refresh replaces the comments (the screen starts with none), a later page is appended. A
 * page of 20 means there may be more.
 */
class CommentLoadSuccessListener extends ApiCallback<ComponentCommentGetResponse> {

    final FeedCommentListActivity activity;

    CommentLoadSuccessListener(FeedCommentListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(ComponentCommentGetResponse response) {
        super.a(response);
        // The refresh indicator stops for every answer, accepted or not.
        activity.listView.onRefreshComplete();
        if (response.isSuccess() && response.getComments() != null) {
            // Both a refresh and a null list start from a new list, so the first page works
            // without a refresh.
            if (activity.refreshing || activity.comments == null) {
                activity.comments = new ArrayList<Comment>();
            }
            activity.comments.addAll(response.getComments());
            // A page of 20 or more keeps paging open; for example, 19 comments set hasMore to
            // false.
            activity.hasMore = response.getComments().size() >= 20;
            // When no more pages remain, the footer view is removed from the inner ListView
            // instead of being set to an end state.
            if (activity.hasMore) {
                activity.loadingFooter.setState(LoadingState.Idle);
            } else {
                ((ListView) activity.listView.getRefreshableView()).removeFooterView(activity.loadingFooter.getView());
            }
            activity.adapter.notifyDataSetChanged();
        }
        // Cleared after the branch, even for a rejected answer, so the next page is appended.
        activity.refreshing = false;
    }
}
