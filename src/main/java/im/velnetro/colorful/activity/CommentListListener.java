package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.FeedsCommentListResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.widget.LoadingState;

/**
 * Appends a page of comments behind those shown and moves to the next page; a short page ends
 * the list (commentsLoaded false).
 */
class CommentListListener extends ApiCallback<FeedsCommentListResponse> {

    final CircleDetailActivity activity;

    CommentListListener(CircleDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(FeedsCommentListResponse response) {
        super.a(response);
        activity.commentsLoading = false;
        if (response.isSuccess() && response.getComments() != null) {
            activity.comments.addAll(response.getComments());
            activity.commentPage++;
            activity.commentsLoaded = response.getComments().size() >= activity.pageSize;
            activity.footer.setState(activity.commentsLoaded ? LoadingState.Idle : LoadingState.TheEnd);
            activity.notifyAdapter();
        }
    }
}
