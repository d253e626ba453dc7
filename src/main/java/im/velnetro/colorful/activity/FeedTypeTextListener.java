/*
 * Text choice of FeedListActivity's feed type dialog: it closes the dialog and opens
 * CirclePublishActivity for a result.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

/**
 * Opens a text feed for the club; the published feed comes back under request 1.
 */
class FeedTypeTextListener implements View.OnClickListener {

    final FeedListActivity activity;
    final ButtonDialogBuilder dialog;

    FeedTypeTextListener(FeedListActivity activity, ButtonDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, CirclePublishActivity.class);
        // The extras carry a from marker plus this activity's clubId and clubLogo. Request code 1
        // must match what onActivityResult checks.
        intent.putExtra("from", "from_main_activity");
        intent.putExtra("club_id", activity.clubId);
        intent.putExtra("club_logo", activity.clubLogo);
        activity.startActivityForResult(intent, 1);
    }
}
