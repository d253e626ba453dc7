/*
 * Cancel button of the dialog built by RegisterActivity.showAccountDialog: a click only dismisses
 * the ShareDialogBuilder it was given, and the activity reference is not used.
 */
package im.velnetro.colorful.activity.register;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class DismissDialogListener implements View.OnClickListener {
    final RegisterActivity activity;
    final ShareDialogBuilder dialogBuilder;

    DismissDialogListener(RegisterActivity activity, ShareDialogBuilder dialogBuilder) {
        this.activity = activity;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialogBuilder.dismiss();
    }
}
