package im.velnetro.colorful.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Message 0 opens the emoji panel; it is sent delayed so the soft keyboard is gone first.
 */
class ShowListHandler extends Handler {
	final CommentFragment fragment;

	ShowListHandler(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			fragment.emojiPanel.setVisibility(View.VISIBLE);
		}
	}
}
