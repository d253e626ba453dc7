/*
 * Dismisses the given ShareDialogBuilder dialog when clicked and leaves CreateRoleActivity as it
 * is.
 */
package im.velnetro.colorful.activity.register;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Keeps the user on role creation: only the dialog closes.
 */
class CancelExitListener implements View.OnClickListener {
    final CreateRoleActivity activity;
    final ShareDialogBuilder dialog;

    CancelExitListener(CreateRoleActivity activity2, ShareDialogBuilder dialog2) {
        this.activity = activity2;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        // No result is set here, and the activity is not finished.
        dialog.dismiss();
    }
}
