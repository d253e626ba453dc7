package im.velnetro.colorful.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.activity.ContactSendActivity;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Sends nothing itself: returns the contact as target (type 1) with the message in "obj" to the
 * chat that forwards it.
 */
class ConfirmSendProfileListener implements View.OnClickListener {
	final ContactsListFragment fragment;
	final ShareDialogBuilder dialog;
	final Contact contact;

	ConfirmSendProfileListener(ContactsListFragment fragment, ShareDialogBuilder dialog, Contact contact) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		ContactSendActivity sendActivity = (ContactSendActivity) fragment.getActivity();
		Intent intent = new Intent();
		intent.putExtra("type", 1);
		intent.putExtra("contact", contact);
		intent.putExtra("obj", sendActivity.getObj());
		sendActivity.setResult(Activity.RESULT_OK, intent);
		sendActivity.finish();
	}
}
