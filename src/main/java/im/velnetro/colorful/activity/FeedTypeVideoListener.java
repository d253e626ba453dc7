/*
 * Video choice of FeedListActivity's feed type dialog: it closes the dialog, then starts the video
 * picker for the activity.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

/**
 * Picks a video; onActivityResult (request 3) hands it to the publish screen.
 */
class FeedTypeVideoListener implements View.OnClickListener {

    final FeedListActivity activity;
    final ButtonDialogBuilder dialog;

    FeedTypeVideoListener(FeedListActivity activity, ButtonDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // 3 is the request code, which must match what onActivityResult checks.
        AppHelper.startVideoPicker(activity, 3);
    }
}
