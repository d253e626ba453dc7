package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.db.dao.MessageDao;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Deletes the chat with the contact (conversation and messages) and takes the contact out of the
 * list.
 */
class ConfirmDeleteListener implements View.OnClickListener {
	final ContactsListFragment fragment;
	final ShareDialogBuilder dialog;
	final Contact contact;

	ConfirmDeleteListener(ContactsListFragment fragment, ShareDialogBuilder dialog, Contact contact) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		long roleId = ColorfulApplication.getCurrentUserRole().getId().longValue();
		String channelId = ChatActivity.buildP2pChannelId(contact.getUserId(), contact.getId(),
				ColorfulApplication.getLoginUserId().longValue(), roleId);
		ConversationDao.deleteConversation(roleId, channelId);
		MessageDao.deleteMessages(roleId, channelId);
		fragment.onContactChanged(1, contact);
	}
}
