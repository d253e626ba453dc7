/*
 * Handles the confirm button of a submit dialog. It sends the current user role, plus the target
 * and content held by the owning SubmitConfirmListener, through the host's submitter, then closes
 * the dialog.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class SubmitClickListener implements View.OnClickListener {
    final SubmitConfirmListener owner;
    final ShareDialogBuilder dialog;

    SubmitClickListener(SubmitConfirmListener owner, ShareDialogBuilder dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.host.submitter.submit(ColorfulApplication.getCurrentUserRole(), owner.target, owner.content);
        dialog.dismiss();
    }
}
