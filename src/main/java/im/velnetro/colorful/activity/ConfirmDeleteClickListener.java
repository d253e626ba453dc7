/*
 * Confirm button of the delete-comment dialog: it dismisses the dialog, then asks the activity
 * behind the comment menu to delete the comment by its id.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class ConfirmDeleteClickListener implements View.OnClickListener {
	
	final DeleteCommentClickListener parent;
	final ShareDialogBuilder dialog;
	
	ConfirmDeleteClickListener(DeleteCommentClickListener parent, ShareDialogBuilder dialog) {
		super();
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		parent.owner.activity.deleteComment(parent.comment.getCommentId());
	}
}
