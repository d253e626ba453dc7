/*
 * Reply action in a comment's menu. It closes the menu, swaps the bottom bar for the input bar and
 * puts the activity in reply mode with the sender's id and name. It then focuses the input with a
 * 回复name: hint and shows the keyboard 300 ms later.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import com.velnetro.api.domain.FeedComment;

import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

class ReplyClickListener implements View.OnClickListener {
	
	final CommentMenu owner;
	final ButtonDialogBuilder dialog;
	final FeedComment comment;
	
	ReplyClickListener(CommentMenu owner, ButtonDialogBuilder dialog, FeedComment comment) {
		super();
		this.owner = owner;
		this.dialog = dialog;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.activity.inputBar.setVisibility(View.VISIBLE);
		owner.activity.bottomBar.setVisibility(View.GONE);
		owner.activity.replyMode = true;
		owner.activity.replyToId = comment.getSenderId();
		owner.activity.replyToName = comment.getSenderName();
		owner.activity.commentInput.requestFocus();
		owner.activity.commentInput.setHint("回复" + comment.getSenderName() + ":");
		// give the input time to take focus before the keyboard is shown
		owner.activity.handler.postDelayed(new ShowKeyboardRunnable(this), 300);
	}
}
