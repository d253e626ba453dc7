/*
 * Dismiss callback for a ListDialogBuilder's dialog; it keeps the builder reference and its
 * onDismiss performs no action.
 */
package im.velnetro.colorful.widget.dialog;

import android.content.DialogInterface;

class ListDismissListener implements DialogInterface.OnDismissListener {
	final ListDialogBuilder builder;

	ListDismissListener(ListDialogBuilder dialogBuilder) {
		this.builder = dialogBuilder;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		
	}
}
