/*
 * Click handler for the circle publish screen that only closes the share dialog. The activity
 * field is stored but never read.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class DialogDismissListener implements View.OnClickListener {

    final ShareDialogBuilder dialog;
    final CirclePublishActivity activity;

    DialogDismissListener(CirclePublishActivity circlepublishactivity, ShareDialogBuilder sharedialogbuilder) {
        activity = circlepublishactivity;
        dialog = sharedialogbuilder;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
