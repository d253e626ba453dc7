/*
 * Dismiss listener for a settings dialog; onDismiss is empty, so dismissal has no further effect.
 */
package im.velnetro.colorful.activity;

import android.content.DialogInterface;

class SettingsDialogDismissListener implements DialogInterface.OnDismissListener {

	final SettingsActivity activity;

	SettingsDialogDismissListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

	}

}
