/*
 * Handles the register button of the login confirmation dialog. It closes the dialog and sets
 * RESULT_OK when fromSource is 1. It then opens RegisterActivity with the username and finishes
 * the login screen.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.activity.register.RegisterActivity;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;
    final ShareDialogBuilder dialog;
    final String userName;

    RegisterClickListener(LoginActivity activity, ShareDialogBuilder dialog, String userName) {
        this.activity = activity;
        this.dialog = dialog;
        this.userName = userName;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        switch (activity.fromSource) {
            case 1:
                // The result is set before finish() below, so it applies to this finishing
                // activity.
                activity.setResult(Activity.RESULT_OK);
                break;
            default:
                break;
        }
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("from", 1);
        intent.putExtra("user_name", userName);
        activity.startActivityForResult(intent, 1);
        activity.finish();
    }
}
