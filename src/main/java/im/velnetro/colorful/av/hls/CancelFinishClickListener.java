/*
 * Button handler that first dismisses its dialog and then finishes the hosting activity, so the
 * dialog window does not outlive the closing screen.
 */
package im.velnetro.colorful.av.hls;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class CancelFinishClickListener implements View.OnClickListener {
    final HLSRecorderActivity activity;
    final ShareDialogBuilder dialog;

    CancelFinishClickListener(HLSRecorderActivity activity, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
