/*
 * Dismiss listener holding the settings activity; its onDismiss does nothing, so closing the
 * dialog triggers no work.
 */
package im.velnetro.colorful.activity;

import android.content.DialogInterface;

class SettingsDismissListener implements DialogInterface.OnDismissListener {
	final SettingsActivity activity;

	SettingsDismissListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

	}

}
