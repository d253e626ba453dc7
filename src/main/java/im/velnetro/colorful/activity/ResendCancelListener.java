/*
 * Handles the cancel button of the chat screen's resend dialog. Dismissing is its only step, so
 * the failed message and the chat list are left as they were.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Only closes the dialog; the message stays failed.
 */
class ResendCancelListener implements View.OnClickListener {

    final ChatActivity activity;
    final ShareDialogBuilder dialog;

    ResendCancelListener(ChatActivity activity, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
