/*
 * Click handler for CommentFragment that hides the emoji panel if it is visible, resets the toggle
 * icon to gray, and then moves focus to commentInput.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.R;

class PanelClickListener implements View.OnClickListener {
	
	final CommentFragment owner;

	PanelClickListener(CommentFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.emojiPanel.getVisibility() == View.VISIBLE) {
			owner.emojiToggle.setImageResource(R.drawable.panel_gray);
			owner.emojiPanel.setVisibility(View.GONE);
		}
		owner.commentInput.requestFocus();
	}

}
