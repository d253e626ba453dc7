/*
 * Closes its dialog and then ends the owning activity; dismissing before finish() keeps the dialog
 * from staying attached to a window that is going away.
 */
package im.velnetro.colorful.av.hls;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class ConfirmFinishClickListener implements View.OnClickListener {
    final HLSRecorderActivity activity;
    final ShareDialogBuilder dialog;

    ConfirmFinishClickListener(HLSRecorderActivity activity, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
