/*
 * Handles the button for one unfrozen role in RoleLoadTask's chooser dialog. It closes the dialog
 * and asks LoginActivity to switch to the role captured when the button was created.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

class RoleChooseClickListener implements View.OnClickListener {
    final RoleLoadTask owner;
    final ButtonDialogBuilder dialog;
    final UserRole role;

    RoleChooseClickListener(RoleLoadTask owner, ButtonDialogBuilder dialog, UserRole role) {
        this.owner = owner;
        this.dialog = dialog;
        this.role = role;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        this.owner.owner.activity.selectRole(role);
    }
}
