/*
 * Cancel button for a settings confirmation dialog; clicking it only dismisses the dialog and
 * changes no settings.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class SettingsCancelListener implements View.OnClickListener {

	final SettingsActivity activity;
	final ShareDialogBuilder dialog;

	SettingsCancelListener(SettingsActivity activity, ShareDialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
