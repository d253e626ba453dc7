package im.velnetro.colorful.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A download of the system's download manager finished: the helper checks whether it was ours.
 */
class DownloadCompleteReceiver extends BroadcastReceiver {

	private final DownloadHelper helper;

	DownloadCompleteReceiver(DownloadHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		helper.checkDownloadComplete();
	}
}
