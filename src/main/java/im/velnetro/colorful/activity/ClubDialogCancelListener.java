/*
 * Closes the share dialog shown on the club details screen when tapped. The activity is kept as a
 * field, but onClick does nothing with it.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class ClubDialogCancelListener implements View.OnClickListener {

    final ShareDialogBuilder dialog;
    final ClubDetailsActivity activity;

    ClubDialogCancelListener(ClubDetailsActivity clubdetailsactivity, ShareDialogBuilder sharedialogbuilder) {
        activity = clubdetailsactivity;
        dialog = sharedialogbuilder;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
