/*
 * Cancel button of a clear-confirmation dialog, usable with any NavigationBarActivity.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Only closes the dialog; nothing is deleted.
 */
class ClearCancelListener implements View.OnClickListener {

    /**
     * Stored but not read by onClick.
     */
    final NavigationBarActivity activity;
    final ShareDialogBuilder dialog;

    ClearCancelListener(NavigationBarActivity activity, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
