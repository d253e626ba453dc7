/*
 * Cancel button of the delete-comment confirmation dialog; it only dismisses that dialog, so the
 * comment is left as it was.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class CancelDeleteClickListener implements View.OnClickListener {
	
	final DeleteCommentClickListener parent;
	final ShareDialogBuilder dialog;
	
	CancelDeleteClickListener(DeleteCommentClickListener parent, ShareDialogBuilder dialog) {
		super();
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
