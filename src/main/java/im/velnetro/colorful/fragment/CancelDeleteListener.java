package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * The "no" button of the contact dialogs: closes the dialog and does nothing else.
 */
class CancelDeleteListener implements View.OnClickListener {
	final ContactsListFragment fragment;
	final ShareDialogBuilder dialog;

	CancelDeleteListener(ContactsListFragment fragment, ShareDialogBuilder dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
