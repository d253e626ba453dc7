/*
 * Dismiss-only click handler for a share dialog on the club details screen. Its stored activity
 * reference is not read when the click is handled.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class ClubDismissListener implements View.OnClickListener {

    final ShareDialogBuilder dialog;
    final ClubDetailsActivity activity;

    ClubDismissListener(ClubDetailsActivity clubdetailsactivity, ShareDialogBuilder sharedialogbuilder) {
        activity = clubdetailsactivity;
        dialog = sharedialogbuilder;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
