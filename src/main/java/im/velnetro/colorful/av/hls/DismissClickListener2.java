/*
 * Only dismisses the dialog it was built with; unlike the finish listeners, the activity keeps
 * running after the click.
 */
package im.velnetro.colorful.av.hls;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class DismissClickListener2 implements View.OnClickListener {
    final HLSRecorderActivity activity;
    final ShareDialogBuilder dialog;

    DismissClickListener2(HLSRecorderActivity activity, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
