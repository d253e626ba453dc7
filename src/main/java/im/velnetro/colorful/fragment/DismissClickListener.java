/*
 * Click handler for the purchase dialog's cancel button; it only dismisses the dialog it was built
 * with.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class DismissClickListener implements View.OnClickListener {
	DismissClickListener(SlidingMenuLeftFragment fragment, ShareDialogBuilder dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	final SlidingMenuLeftFragment fragment;

	final ShareDialogBuilder dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
