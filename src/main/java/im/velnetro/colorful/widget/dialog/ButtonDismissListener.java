/*
 * Dismiss callback for a ButtonDialogBuilder's dialog; it keeps the builder reference and its
 * onDismiss performs no action.
 */
package im.velnetro.colorful.widget.dialog;

import android.content.DialogInterface;

class ButtonDismissListener implements DialogInterface.OnDismissListener {
	final ButtonDialogBuilder builder;

	ButtonDismissListener(ButtonDialogBuilder dialogBuilder) {
		this.builder = dialogBuilder;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}
