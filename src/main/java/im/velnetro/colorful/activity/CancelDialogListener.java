/*
 * A button listener for a ShareDialogBuilder dialog of FeedNotifyCenterActivity; a click closes
 * that dialog and leaves the screen as it was.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Only closes the dialog; nothing is deleted.
 */
class CancelDialogListener implements View.OnClickListener {

    final FeedNotifyCenterActivity activity;
    final ShareDialogBuilder dialog;

    CancelDialogListener(FeedNotifyCenterActivity activity, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
