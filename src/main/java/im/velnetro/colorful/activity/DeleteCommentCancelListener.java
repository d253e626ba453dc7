/*
 * Cancel button of CircleDetailActivity's delete-comment dialog. It is the counterpart of
 * DeleteCommentConfirmListener and is built from the same activity and dialog, but without the
 * comment.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Only closes the dialog; the comment stays.
 */
class DeleteCommentCancelListener implements View.OnClickListener {

    final CircleDetailActivity activity;
    final ShareDialogBuilder dialog;

    DeleteCommentCancelListener(CircleDetailActivity activity, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
