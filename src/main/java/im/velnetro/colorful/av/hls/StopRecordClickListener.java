/*
 * Stops recording with false as the argument and then dismisses its dialog; unlike the finish
 * listeners, it leaves the activity open.
 */
package im.velnetro.colorful.av.hls;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class StopRecordClickListener implements View.OnClickListener {
    final HLSRecorderActivity activity;
    final ShareDialogBuilder dialog;

    StopRecordClickListener(HLSRecorderActivity activity, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.stopRecording(false);
        dialog.dismiss();
    }
}
