/*
 * Login button of RegisterActivity's account dialog: it dismisses the dialog, then opens
 * LoginActivity for a result with "from" set to 1 and the account passed as "user_name".
 */
package im.velnetro.colorful.activity.register;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.activity.LoginActivity;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class LoginRedirectListener implements View.OnClickListener {
    final RegisterActivity activity;
    final ShareDialogBuilder dialogBuilder;
    final String account;

    LoginRedirectListener(RegisterActivity activity, ShareDialogBuilder dialogBuilder, String account) {
        this.activity = activity;
        this.dialogBuilder = dialogBuilder;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        dialogBuilder.dismiss();

        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("from", 1);
        intent.putExtra("user_name", account);
        // Request code 2 makes RegisterActivity.onActivityResult finish the register screen when
        // the login returns RESULT_OK.
        activity.startActivityForResult(intent, 2);
    }
}
