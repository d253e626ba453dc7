/*
 * Click handler that only dismisses the ShareDialogBuilder it was built with.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class DismissClubDialogClickListener implements View.OnClickListener {
    final MyClubActivity activity;
    final ShareDialogBuilder dialog;

    DismissClubDialogClickListener(MyClubActivity activity, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Nothing else happens: no result is set and MyClubActivity is not finished, so the user
        // stays on it.
        dialog.dismiss();
    }
}
