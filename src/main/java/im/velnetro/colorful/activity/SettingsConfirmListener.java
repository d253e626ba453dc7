/*
 * Click handler bound to a settings dialog; clicking it only dismisses that dialog and starts
 * nothing else.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class SettingsConfirmListener implements View.OnClickListener {

	final SettingsActivity activity;
	final ShareDialogBuilder dialog;

	SettingsConfirmListener(SettingsActivity activity, ShareDialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
