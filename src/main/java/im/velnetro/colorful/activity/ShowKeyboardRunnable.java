/*
 * Delayed step of the reply flow: it shows the soft keyboard for the activity reached through the
 * reply listener's owner.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.util.AppHelper;

class ShowKeyboardRunnable implements Runnable {

	final ReplyClickListener replyListener;

	ShowKeyboardRunnable(ReplyClickListener replyListener) {
		super();
		this.replyListener = replyListener;
	}

	@Override
	public void run() {
		AppHelper.showSoftInput(replyListener.owner.activity);
	}
}
