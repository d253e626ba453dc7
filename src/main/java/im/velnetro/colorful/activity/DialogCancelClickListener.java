/*
 * Cancel button for a dialog raised by CirclePublishActivity; it only dismisses the dialog and
 * changes nothing in the activity.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class DialogCancelClickListener implements View.OnClickListener {
	
	final CirclePublishActivity activity;
	final ShareDialogBuilder dialog;
	
	DialogCancelClickListener(CirclePublishActivity activity, ShareDialogBuilder dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
