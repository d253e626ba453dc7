/*
 * Handles the "later" button of VersionCheckCallback's update dialog by only dismissing the
 * dialog, so no download starts.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class CancelClickListener implements View.OnClickListener {
    final VersionCheckCallback owner;
    final ShareDialogBuilder dialog;

    CancelClickListener(VersionCheckCallback owner, ShareDialogBuilder dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
