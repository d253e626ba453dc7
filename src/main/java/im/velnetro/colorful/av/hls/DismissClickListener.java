/*
 * Button handler that only dismisses its ShareDialogBuilder dialog. The recorder activity stays
 * open and its state is not touched.
 */
package im.velnetro.colorful.av.hls;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class DismissClickListener implements View.OnClickListener {

    final ShareDialogBuilder dialog;

    final HLSRecorderActivity activity;

    DismissClickListener(HLSRecorderActivity activity, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
