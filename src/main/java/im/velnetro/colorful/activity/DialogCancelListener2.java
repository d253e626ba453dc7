/*
 * Closes the share dialog it was built with when clicked. The outer adapter reference is stored,
 * but onClick only calls dismiss on the dialog.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class DialogCancelListener2 implements View.OnClickListener {

    final ShareDialogAdapter outerAdapter;
    final ShareDialogBuilder dialog;
    
    DialogCancelListener2(ShareDialogAdapter outerAdapter, ShareDialogBuilder dialog) {
        this.outerAdapter = outerAdapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
