/*
 * Dialog button handler on the club details screen. It calls loadClubInfo on the activity first
 * and then dismisses the dialog.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class ClubLeaveClickListener implements View.OnClickListener {

    final ShareDialogBuilder dialog;
    final ClubDetailsActivity activity;

    ClubLeaveClickListener(ClubDetailsActivity clubdetailsactivity, ShareDialogBuilder sharedialogbuilder) {
        activity = clubdetailsactivity;
        dialog = sharedialogbuilder;
    }

    @Override
    public void onClick(View view) {
        activity.loadClubInfo();
        dialog.dismiss();
    }
}
