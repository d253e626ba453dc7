/*
 * Click listener that closes a ShareDialogBuilder dialog shown from AccountManageActivity. It only
 * dismisses the dialog; the activity reference it keeps is never read here.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.View.OnClickListener;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class AccountDialogCancelListener implements OnClickListener {

	final AccountManageActivity activity;
	final ShareDialogBuilder dialog;

	AccountDialogCancelListener(AccountManageActivity activity, ShareDialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
