/*
 * Any message posted to this handler ends a wait: it hides the progress indicator and re-enables
 * the confirm button, whatever the message holds.
 */
package im.velnetro.colorful.activity;

import android.os.Handler;
import android.os.Message;

class ContactsChooseHandler extends Handler {

	final ContactsChooseActivity activity;
	
	ContactsChooseHandler(ContactsChooseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.dismissProgress();
		activity.confirmButton.setEnabled(true);
	}
	
}
