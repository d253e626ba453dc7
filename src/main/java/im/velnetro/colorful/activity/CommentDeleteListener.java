/*
 * Result handler for deleting one circle comment, keyed by the commentId captured when the request
 * was made. On success it removes the matching entry from activity.comments, lowers the feed's
 * reply count and refreshes through notifyAdapter; on rejection it logs and shows a toast.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.domain.FeedComment;
import com.velnetro.api.response.FeedsCommentDestroyResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

import java.util.Iterator;

/**
 * A deleted comment leaves the list and the reply count falls by one.
 */
class CommentDeleteListener extends ApiCallback<FeedsCommentDestroyResponse> {

    final CircleDetailActivity activity;
    /**
     * Must not be null, because equals is called on it. A listed comment whose getCommentId() is
     * null never matches.
     */
    final Long commentId;

    CommentDeleteListener(CircleDetailActivity activity, Context context, Long commentId) {
        super(context);
        this.activity = activity;
        this.commentId = commentId;
    }

    @Override
    public void a(FeedsCommentDestroyResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            for (Iterator<FeedComment> iterator = activity.comments.iterator(); iterator.hasNext();) {
                if (commentId.equals(iterator.next().getCommentId())) {
                    iterator.remove();
                    // The count drops only when a match is removed, so an id that is no longer
                    // listed leaves the count unchanged. The break stops at the first match, so a
                    // duplicated id loses only one entry.
                    activity.feed.setRelpyNum(activity.feed.getRelpyNum() - 1);
                    break;
                }
            }
            // Runs even when no comment matched.
            activity.notifyAdapter();
        } else {
            LogUtils.log("CircleDetailActivity", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
            AppHelper.showToastSafe(activity.getApplicationContext(), "删除失败");
        }
    }
}
