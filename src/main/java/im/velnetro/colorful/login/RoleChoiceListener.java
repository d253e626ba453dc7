/*
 * Button handler in the frozen-role dialog. It closes the dialog and asks the server to make the
 * chosen, unfrozen role active through WeiboLoginManager.loginWithRole, which goes to the main
 * screen once the server accepts.
 */
package im.velnetro.colorful.login;

import android.view.View;

import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

class RoleChoiceListener implements View.OnClickListener {

    final LoadRolesTask task;
    final ButtonDialogBuilder dialog;
    final UserRole role;

    RoleChoiceListener(LoadRolesTask task, ButtonDialogBuilder dialog, UserRole role) {
        this.task = task;
        this.dialog = dialog;
        this.role = role;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        task.owner.owner.loginWithRole(role);
    }
}
