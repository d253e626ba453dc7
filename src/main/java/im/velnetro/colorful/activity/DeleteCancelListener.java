/*
 * Cancel button of ReplyArticleCommentActivity's delete dialog. It is the counterpart of
 * DeleteConfirmListener, which takes the same activity and dialog.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Only closes the dialog; nothing is deleted.
 */
class DeleteCancelListener implements View.OnClickListener {

    final ReplyArticleCommentActivity activity;
    final ShareDialogBuilder dialog;

    DeleteCancelListener(ReplyArticleCommentActivity activity, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
