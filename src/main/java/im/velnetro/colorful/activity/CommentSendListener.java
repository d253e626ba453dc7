/*
 * Result handler for posting a circle comment or reply. It captures the sent text and reply target
 * when the request is made. On success it builds a local FeedComment from the returned id and the
 * current role instead of reloading, inserts it, raises the feed's reply count, and returns the
 * input area to the bottom bar.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.View;

import com.velnetro.api.domain.FeedComment;
import com.velnetro.api.response.FeedsCommentCreateResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ClubListCache;
import im.velnetro.colorful.util.LogUtils;

/**
 * The send button is enabled again. A sent comment is put first in the list (behind the
 * placeholder), the reply count rises, and the input is cleared and closed.
 */
class CommentSendListener extends ApiCallback<FeedsCommentCreateResponse> {

    final CircleDetailActivity activity;
    final String content;
    /**
     * Together with a non-zero replyToId, this decides whether the local comment is marked as a
     * reply.
     */
    final boolean replyMode;
    final Long replyToId;

    CommentSendListener(CircleDetailActivity activity, Context context, String content, boolean replyMode, Long replyToId) {
        super(context);
        this.activity = activity;
        this.content = content;
        this.replyMode = replyMode;
        this.replyToId = replyToId;
    }

    @Override
    public void a(FeedsCommentCreateResponse response) {
        super.a(response);
        // Enabled before the success check, so the button is usable again after a rejected answer
        // too.
        activity.sendButton.setEnabled(true);
        if (response.isSuccess()) {
            // The club list cache is invalidated only for an accepted comment.
            ClubListCache.invalidate();
            FeedComment comment = new FeedComment();
            comment.setCommentId(response.getCommentId());
            comment.setContent(content);
            // The action time comes from the device clock when the answer arrives.
            comment.setActionTime(System.currentTimeMillis());
            comment.setSenderId(ColorfulApplication.getCurrentUserRole().getId());
            comment.setSenderName(ColorfulApplication.getCurrentUserRole().getNickname());
            comment.setSenderImg(ColorfulApplication.getCurrentUserRole().getImgPath());
            // The null check must come first, because comparing the Long with 0 unboxes it. A zero
            // id counts as no reply target.
            if (replyMode && replyToId != null && replyToId != 0) {
                comment.setReplyId(replyToId);
                // replyToName is read from the activity now rather than captured with the request,
                // so it must still be set when the answer arrives.
                comment.setReplyName(activity.replyToName);
            }
            // Index 1 keeps the entry at index 0 first. The list must already hold at least one
            // element, or add(1, ...) throws IndexOutOfBoundsException.
            activity.comments.add(1, comment);
            activity.feed.setRelpyNum(activity.feed.getRelpyNum() + 1);
            activity.commentInput.setText("");
            // resetReply runs after replyToName has been copied into the comment, so the shown
            // reply name is kept.
            activity.resetReply();
            AppHelper.hideSoftInput(activity);
            // Hiding the emoji panel and input bar and showing the bottom bar returns the screen
            // to its non-typing layout.
            activity.emojiPanel.setVisibility(View.GONE);
            activity.inputBar.setVisibility(View.GONE);
            activity.bottomBar.setVisibility(View.VISIBLE);
            // Runs last, after both the list and the reply count have changed.
            activity.notifyAdapter();
        } else {
            LogUtils.log("CircleDetailActivity", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
            AppHelper.showToastSafe(activity.getApplicationContext(), "评论失败");
        }
    }
}
