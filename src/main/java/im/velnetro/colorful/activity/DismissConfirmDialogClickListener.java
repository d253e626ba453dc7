/*
 * Click handler that only dismisses the ShareDialogBuilder it was built with.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class DismissConfirmDialogClickListener implements View.OnClickListener {
    final MyClubActivity activity;
    final ShareDialogBuilder dialog;
    DismissConfirmDialogClickListener(MyClubActivity activity, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissal is the whole action: no result is set and MyClubActivity keeps running.
        dialog.dismiss();
    }
}
