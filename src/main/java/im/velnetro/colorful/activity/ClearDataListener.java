/*
 * Confirm handler for the clear-data dialog. It dismisses the dialog, then starts ClearDataTask
 * through AppHelper.executeAsyncTask with no arguments, so the clearing runs in the background.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class ClearDataListener implements View.OnClickListener {

	final SettingsActivity activity;
	final ShareDialogBuilder dialog;

	ClearDataListener(SettingsActivity activity, ShareDialogBuilder dialog) {
		this.activity = activity;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		AppHelper.executeAsyncTask(new ClearDataTask(this), new Object[0]);
	}

}
