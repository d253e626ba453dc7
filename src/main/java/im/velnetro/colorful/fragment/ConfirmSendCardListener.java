package im.velnetro.colorful.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Returns the chosen contact to the chat, which sends it as a card (request 104).
 */
class ConfirmSendCardListener implements View.OnClickListener {
	final ContactsListFragment fragment;
	final ShareDialogBuilder dialog;
	final Contact contact;

	ConfirmSendCardListener(ContactsListFragment fragment, ShareDialogBuilder dialog, Contact contact) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent();
		intent.putExtra("contact", contact);
		fragment.activity.setResult(Activity.RESULT_OK, intent);
		fragment.activity.finish();
	}
}
