/*
 * Handles the cancel button of a share dialog by dismissing the dialog and then finishing the
 * role-creation activity that owns it.
 */
package im.velnetro.colorful.activity.register;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class CancelClickListener implements View.OnClickListener {
    final ShareDialogBuilder dialog;
    final CreateRoleActivity activity;

    CancelClickListener(CreateRoleActivity activity2, ShareDialogBuilder dialog2) {
        this.activity = activity2;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
