package im.velnetro.colorful.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Message 0 opens the emoji panel; it is sent delayed so the soft keyboard is gone first.
 */
class UiHandler extends Handler {
	final ArticeInfoFragment fragment;

	UiHandler(ArticeInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			fragment.emojiContainer.setVisibility(View.VISIBLE);
		}
	}
}
