package im.velnetro.colorful.fragment;

import android.app.Activity;
import android.view.View;

import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.activity.ContactSendActivity;
import im.velnetro.colorful.bean.MessageBody;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Sends the feed of the send screen to the contact as a feed message, then closes the screen.
 */
class ConfirmSendToContactListener implements View.OnClickListener {
	final ContactsListFragment fragment;
	final ShareDialogBuilder dialog;
	final Contact contact;

	ConfirmSendToContactListener(ContactsListFragment fragment, ShareDialogBuilder dialog, Contact contact) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		ContactSendActivity sendActivity = (ContactSendActivity) fragment.getActivity();
		MessageBody body = new MessageBody();
		body.feedString = sendActivity.getFeed();
		body.type = 7;
		ChatActivity.sendToUser(body, contact.getNickename(), contact.getImgPath(), contact.getUserId(), contact.getId());
		sendActivity.setResult(Activity.RESULT_OK);
		sendActivity.finish();
		AppHelper.showToastSafe(sendActivity.getApplicationContext(), "已发送");
	}
}
