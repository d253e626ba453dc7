/*
 * Click handler that only dismisses the given dialog; the LoginActivity reference is kept as a
 * field.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class DialogDismissListener2 implements View.OnClickListener {
    final LoginActivity activity;
    final ShareDialogBuilder dialog;

    DialogDismissListener2(LoginActivity activity, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
