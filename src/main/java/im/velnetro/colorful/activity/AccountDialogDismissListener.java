/*
 * Closes the given share dialog when the view is tapped. The activity reference is stored at
 * construction, but onClick never reads it and only dismisses the dialog.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class AccountDialogDismissListener implements View.OnClickListener {

    final ShareDialogBuilder dialog;
    final AccountManageActivity activity;

    AccountDialogDismissListener(AccountManageActivity accountmanageactivity, ShareDialogBuilder sharedialogbuilder) {
        activity = accountmanageactivity;
        dialog = sharedialogbuilder;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
