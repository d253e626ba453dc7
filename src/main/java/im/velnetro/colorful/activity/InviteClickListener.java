/*
 * Click handler for PhoneInviteActivity's confirmation dialog: it sends an invite for the contact
 * name and mobile number captured at construction, then dismisses the dialog.
 */
package im.velnetro.colorful.activity;

import android.app.Dialog;
import android.view.View;

class InviteClickListener implements android.view.View.OnClickListener {

    InviteClickListener(PhoneInviteActivity activity, String s, String s1, Dialog dialog) {
        this.activity = activity;
        name = s;
        mobile = s1;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.invite(name, mobile);
        dialog.dismiss();
    }

    final PhoneInviteActivity activity;
    final Dialog dialog;
    final String mobile;
    final String name;
}
