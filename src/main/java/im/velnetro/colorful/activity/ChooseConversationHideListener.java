/*
 * On click it only dismisses the held share dialog; no state of the ChooseConversationActivity it
 * references is changed.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class ChooseConversationHideListener implements View.OnClickListener {
	final ChooseConversationActivity activity;
	final ShareDialogBuilder dialog;
	
	ChooseConversationHideListener(ChooseConversationActivity activity, ShareDialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
