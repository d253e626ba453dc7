/*
 * Dialog button handler that dismisses the dialog and then finishes the circle publish activity.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class PublishCancelListener implements View.OnClickListener {

    final ShareDialogBuilder dialog;
    final CirclePublishActivity activity;

    PublishCancelListener(CirclePublishActivity circlepublishactivity, ShareDialogBuilder sharedialogbuilder) {
        activity = circlepublishactivity;
        dialog = sharedialogbuilder;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before finish, so it is not left showing on an activity that is
        // closing.
        dialog.dismiss();
        activity.finish();
    }
}
