/*
 * Confirm-button listener for a ChatSettingActivity dialog; clicking only dismisses the dialog and
 * leaves the activity's state unchanged.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class DialogConfirmListener implements View.OnClickListener {
	final ChatSettingActivity activity;
	final ShareDialogBuilder dialog;
	
	DialogConfirmListener(ChatSettingActivity activity, ShareDialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
