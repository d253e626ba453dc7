/*
 * Click handler that only dismisses the ShareDialogBuilder it was built with.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class DismissSendDialogClickListener implements View.OnClickListener {
    final MyClubActivity activity;
    final ShareDialogBuilder dialog;
    DismissSendDialogClickListener(MyClubActivity activity, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent: the dialog closes and MyClubActivity stays open with no result set.
        dialog.dismiss();
    }
}
