/*
 * Button handler that first closes its ShareDialogBuilder dialog and then finishes the recorder
 * activity, leaving nothing of this screen open.
 */
package im.velnetro.colorful.av.hls;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class FinishClickListener3 implements View.OnClickListener {

    final ShareDialogBuilder dialog;

    final HLSRecorderActivity activity;

    FinishClickListener3(HLSRecorderActivity activity, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
