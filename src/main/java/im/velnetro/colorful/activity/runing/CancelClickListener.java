/*
 * Click handler for the run screen's share dialog that only dismisses the dialog; it neither
 * finishes the activity nor touches any record.
 */
package im.velnetro.colorful.activity.runing;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class CancelClickListener implements View.OnClickListener {

    final MainRunActivity activity;
    final ShareDialogBuilder dialog;

    CancelClickListener(MainRunActivity activity, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }

}
