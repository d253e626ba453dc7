/*
 * Confirm button of MyVideoActivity's delete dialog: it dismisses the dialog, then deletes the
 * current selection as either club videos or upload tasks, depending on the activity's videoType.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class ConfirmDeleteClickListener2 implements android.view.View.OnClickListener {

    ConfirmDeleteClickListener2(MyVideoActivity activity, ShareDialogBuilder sharedialogbuilder) {
        this.activity = activity;
        dialog = sharedialogbuilder;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // A videoType of 1 deletes the selected club videos by index; any other value deletes the
        // selected upload tasks.
        if (activity.videoType == 1) {
            activity.deleteClubVideos(activity.getSelectedIndices());
        } else {
            activity.deleteUploadTasks(activity.getSelectedTasks());
        }
    }

    final MyVideoActivity activity;
    final ShareDialogBuilder dialog;
}
