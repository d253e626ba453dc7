/*
 * Dismisses its dialog and then finishes the activity, in the same order as
 * CancelFinishClickListener, so no dialog remains on a closing window.
 */
package im.velnetro.colorful.av.hls;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class ExitFinishClickListener implements View.OnClickListener {
    final HLSRecorderActivity activity;
    final ShareDialogBuilder dialog;

    ExitFinishClickListener(HLSRecorderActivity activity, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
