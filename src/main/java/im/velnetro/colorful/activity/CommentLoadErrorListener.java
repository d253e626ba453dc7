/*
 * Failure handler for a page of the user's comments. It logs the error, ends the pull-to-refresh
 * animation, returns the footer to Idle and clears refreshing; comments and hasMore stay as they
 * were.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.widget.LoadingState;

class CommentLoadErrorListener extends ApiErrorCallback {

    final FeedCommentListActivity activity;

    CommentLoadErrorListener(FeedCommentListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        LogUtils.log("FeedCommentListActivity", "error = " + error.getMessage());
        activity.listView.onRefreshComplete();
        activity.loadingFooter.setState(LoadingState.Idle);
        // Clearing refreshing here means the next successful answer is appended rather than
        // replacing the list.
        activity.refreshing = false;
    }
}
