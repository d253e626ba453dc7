/*
 * Handles the confirm button of RoleLoadTask's all-roles-frozen dialog. It dismisses the dialog
 * and starts CreateRoleActivity for the logged-in user, flagged as the first role.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.activity.register.CreateRoleActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.PrefsUtils;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class CreateRoleClickListener implements View.OnClickListener {
    final RoleLoadTask owner;
    final ShareDialogBuilder dialog;

    CreateRoleClickListener(RoleLoadTask owner, ShareDialogBuilder dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // owner.owner.activity reaches LoginActivity through RoleLoadTask and then
        // LoginResponseCallback.
        Intent intent1 = new Intent(owner.owner.activity, CreateRoleActivity.class);
        intent1.putExtra("extra_uid", ColorfulApplication.getLoginUserId());
        intent1.putExtra("extra_username", PrefsUtils.getString("login_username", null));
        intent1.putExtra("extra_first_role", true);
        // Request code 2 matches the one LoginResponseCallback uses when the account has no roles.
        owner.owner.activity.startActivityForResult(intent1, 2);
    }
}
