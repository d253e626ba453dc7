/*
 * Click handler for the single button of the dialog shown when every role is frozen. It closes the
 * dialog and opens role creation as a first role for the logged-in user. It reaches the activity
 * through the task's QqLoginCallback and that callback's WeiboLoginManager.
 */
package im.velnetro.colorful.login;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.activity.register.CreateRoleActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.PrefsUtils;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class CreateRoleListener implements View.OnClickListener {

    final LoadRolesTask task;
    final ShareDialogBuilder dialog;

    CreateRoleListener(LoadRolesTask task, ShareDialogBuilder dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(task.owner.owner.activity, CreateRoleActivity.class);
        intent.putExtra("extra_uid", ColorfulApplication.getLoginUserId());
        // The username is null when the preference is unset; QqLoginCallback stores an empty
        // string there before this can run.
        intent.putExtra("extra_username",
                PrefsUtils.getString("login_username", null));
        intent.putExtra("extra_first_role", true);
        // Started for a result with request code 2, and unlike the other role-creation paths this
        // one does not finish the login activity.
        task.owner.owner.activity.startActivityForResult(intent, 2);
    }
}
