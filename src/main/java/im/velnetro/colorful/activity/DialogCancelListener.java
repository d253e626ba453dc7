/*
 * Cancel button of the forward-to-chat dialog built by CollectItemClickListener. It only dismisses
 * the dialog, leaving the collect screen open with no result set.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.View.OnClickListener;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class DialogCancelListener implements OnClickListener {

	final CollectItemClickListener itemListener;
	final ShareDialogBuilder dialog;

	DialogCancelListener(CollectItemClickListener itemListener, ShareDialogBuilder dialog) {
		this.itemListener = itemListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
