package im.velnetro.colorful.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the system's close-dialogs broadcast, with its reason, to the helper's listener.
 */
class CloseDialogReceiver extends BroadcastReceiver {

	private final CloseDialogReceiverHelper helper;

	CloseDialogReceiver(CloseDialogReceiverHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (helper.listener != null) {
			helper.listener.onCloseSystemDialogs(intent.getStringExtra("reason"));
		}
	}
}
