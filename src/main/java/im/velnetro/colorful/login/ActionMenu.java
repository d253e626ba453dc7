/*
 * Builds a three-button dialog over the given activity. Each button closes the dialog first and
 * then starts its own screen, so the dialog is not left behind the new one.
 */
package im.velnetro.colorful.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.activity.FeedBackActivity;
import im.velnetro.colorful.activity.SettingWebActivity;
import im.velnetro.colorful.activity.forgetpassword.ForgetPasswordActivity;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

/**
 * The "having problems" menu of the login and register screens: find the password back, read the
 * help page, or send feedback.
 */
public class ActionMenu {

	public void show(final Activity activity) {
		// The dialog is final because each click listener has to close it.
		final ButtonDialogBuilder dialog = new ButtonDialogBuilder().show(activity);
		dialog.addButton("找回密码", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				activity.startActivity(new Intent(activity, ForgetPasswordActivity.class));
			}
		});
		dialog.addButton("使用帮助", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(activity, SettingWebActivity.class);
				// SettingWebActivity reads both extras; the title repeats the button's label.
				intent.putExtra("type", 2);
				intent.putExtra("title", "使用帮助");
				activity.startActivity(intent);
			}
		});
		dialog.addButton("意见反馈", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				activity.startActivity(new Intent(activity, FeedBackActivity.class));
			}
		});
	}
}
