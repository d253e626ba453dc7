/*
 * Shows a forced-logout notice saying the account was signed in on another device. The dialog
 * cannot be closed by touching outside or by any key, including back, so its confirm button is the
 * only way out; that button dismisses the dialog and finishes the activity.
 */
package im.velnetro.colorful.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

public class MentionActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ShareDialogBuilder dialog = new ShareDialogBuilder();
		dialog.showOn(this).setMessage("下线通知").setTitle("你的帐号在其他设备登陆").addButton("确定", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				MentionActivity.this.finish();

			}
		}).setCanceledOnTouchOutside(false).setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// 拦截按键，对话框不能被关闭
				return true;
			}
		});
	}

}
