/*
 * Image choice of FeedListActivity's feed type dialog: it closes the dialog, then starts the
 * multi-image picker for the activity.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

/**
 * Picks up to 9 images; onActivityResult (request 2) hands them to the publish screen.
 */
class FeedTypeImageListener implements View.OnClickListener {

    final FeedListActivity activity;
    final ButtonDialogBuilder dialog;

    FeedTypeImageListener(FeedListActivity activity, ButtonDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // 9 is the image limit and 2 the request code, which must match what onActivityResult
        // checks.
        AppHelper.startMultiImagePicker(activity, 9, 2);
    }
}
