/*
 * Copy action in a comment's menu: it copies the comment text to the clipboard with the
 * copied_to_clipboard message, then closes the menu dialog.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import com.velnetro.api.domain.FeedComment;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

class CopyCommentClickListener implements View.OnClickListener {
	
	final CommentMenu owner;
	/**
	 * The comment the menu was built for; its content is what gets copied.
	 */
	final FeedComment comment;
	final ButtonDialogBuilder dialog;
	
	CopyCommentClickListener(CommentMenu owner, FeedComment comment, ButtonDialogBuilder dialog) {
		super();
		this.owner = owner;
		this.comment = comment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AppHelper.copyToClipboard(comment.getContent(), ColorfulApplication.getAppContext().getString(
				R.string.copied_to_clipboard));
		dialog.dismiss();
	}
}
