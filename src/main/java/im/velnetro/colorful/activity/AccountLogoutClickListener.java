/*
 * Handles the confirm button of the logout dialog: it closes the dialog, clears the stored access
 * token, starts a Weibo SSO login through WeiboLoginManager, then broadcasts "login_out", opens
 * LoginActivity and finishes the account screen.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.login.WeiboLoginManager;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * 退出按钮的点击事件
 *
 */
class AccountLogoutClickListener implements View.OnClickListener {
    final AccountManageActivity activity;
    final ShareDialogBuilder dialog;

    AccountLogoutClickListener(AccountManageActivity aActivity, ShareDialogBuilder builder) {
        this.activity = aActivity;
        this.dialog = builder;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish() runs at the end, so its window does not outlive
        // the activity.
        dialog.dismiss();

        activity.exitApp();
        ColorfulApplication.setAccessToken((String) null);
        WeiboLoginManager manager = new WeiboLoginManager(activity, null);
        manager.startSsoLogin();

        activity.setResult(Activity.RESULT_OK);
        // Receivers registered for the plain action string "login_out" learn of the logout through
        // this broadcast.
        Intent mIntent = new Intent("login_out");
        activity.sendBroadcast(mIntent);
        activity.startActivity(new Intent(activity, LoginActivity.class));

        activity.finish();
    }
}
