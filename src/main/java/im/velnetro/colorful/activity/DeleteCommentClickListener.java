/*
 * Delete action in a comment's menu: it opens a 删除此评论？ dialog on the owner's activity with cancel
 * and confirm buttons, then closes the menu.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import com.velnetro.api.domain.FeedComment;

import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class DeleteCommentClickListener implements View.OnClickListener {
	
	final CommentMenu owner;
	final FeedComment comment;
	final ButtonDialogBuilder dialog;
	
	DeleteCommentClickListener(CommentMenu owner, FeedComment comment, ButtonDialogBuilder dialog) {
		super();
		this.owner = owner;
		this.comment = comment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		ShareDialogBuilder shareDialog = new ShareDialogBuilder().showOn(owner.activity);
		shareDialog.setTitle("删除此评论？");
		// Both buttons receive this listener, so the confirm button can reach the comment and the
		// owner's activity through it.
		shareDialog.addButton("取消", new CancelDeleteClickListener(this, shareDialog));
		shareDialog.addButton("确定", new ConfirmDeleteClickListener(this, shareDialog));
		dialog.dismiss();
	}
}
