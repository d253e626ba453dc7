/*
 * Confirm handler for the clear-cache dialog. It dismisses the dialog, then runs ClearCacheTask
 * through AppHelper.executeAsyncTask with no arguments, so the clearing happens in the background.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class ClearCacheListener implements View.OnClickListener {

	final SettingsActivity activity;
	final ShareDialogBuilder dialog;

	ClearCacheListener(SettingsActivity activity, ShareDialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		AppHelper.executeAsyncTask(new ClearCacheTask(this), new Object[0]);
	}

}
