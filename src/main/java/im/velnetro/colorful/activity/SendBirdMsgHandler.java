/*
 * Handler that calls initViews on SendBirdMsgActivity when a message with what 0 arrives; every
 * message, including 0, then goes to the base handleMessage.
 */
package im.velnetro.colorful.activity;

import android.os.Handler;
import android.os.Message;

class SendBirdMsgHandler extends Handler {

	final SendBirdMsgActivity activity;

	SendBirdMsgHandler(SendBirdMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				activity.initViews();
				break;
		}
		super.handleMessage(msg);
	}
}
