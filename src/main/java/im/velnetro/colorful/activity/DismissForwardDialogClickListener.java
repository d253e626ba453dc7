/*
 * Click handler that only dismisses the ShareDialogBuilder it was built with.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class DismissForwardDialogClickListener implements View.OnClickListener {
    final MyClubActivity activity;
    final ShareDialogBuilder dialog;
    DismissForwardDialogClickListener(MyClubActivity activity, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog closes; MyClubActivity is neither given a result nor finished.
        dialog.dismiss();
    }
}
