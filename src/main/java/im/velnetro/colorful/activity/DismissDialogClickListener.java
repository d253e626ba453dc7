/*
 * Click handler that only dismisses the Dialog it was given for PhoneInviteActivity; it sends no
 * invite and changes no activity state.
 */
package im.velnetro.colorful.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements android.view.View.OnClickListener {

    DismissDialogClickListener(PhoneInviteActivity activity, Dialog dialog1) {
        this.activity = activity;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    final PhoneInviteActivity activity;
    final Dialog dialog;
}
