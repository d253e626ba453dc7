/*
 * Confirm button of CircleDetailActivity's delete-comment dialog. It holds the FeedComment chosen
 * when the dialog was built.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import com.velnetro.api.domain.FeedComment;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Closes the dialog, then deletes the user's own comment.
 */
class DeleteCommentConfirmListener implements View.OnClickListener {

    final CircleDetailActivity activity;
    final ShareDialogBuilder dialog;
    final FeedComment comment;

    DeleteCommentConfirmListener(CircleDetailActivity activity, ShareDialogBuilder dialog, FeedComment comment) {
        this.activity = activity;
        this.dialog = dialog;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before deleteComment is called, and only the comment id is
        // passed on.
        dialog.dismiss();
        activity.deleteComment(comment.getCommentId());
    }
}
