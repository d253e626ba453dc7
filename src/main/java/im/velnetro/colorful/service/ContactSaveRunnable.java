package im.velnetro.colorful.service;

import im.velnetro.colorful.db.dao.ApplyFriendDao;
import im.velnetro.colorful.db.dao.ContactDao;
import im.velnetro.colorful.db.dao.MessageDao;
import im.velnetro.colorful.db.bean.Contact;

/**
 * Saves the contact, then deletes the messages and friend applications stored under roleId for the
 * session given by sessionName and sessionKey.
 */
final class ContactSaveRunnable implements Runnable {
	final Contact contact;
	final String sessionName;
	final String sessionKey;
	final long roleId;

	ContactSaveRunnable(final Contact contact, final long roleId, final String sessionName,
			final String sessionKey) {
		this.contact = contact;
		this.roleId = roleId;
		this.sessionName = sessionName;
		this.sessionKey = sessionKey;
	}

	public void run() {
		/**
		 * 保存到联系人表中
		 */
		ContactDao.getInstance().saveContact(this.contact);

		/**
		 * 删除该会话的消息和好友申请
		 */
		MessageDao.deleteBySession(this.roleId, this.sessionName, this.sessionKey);

		ApplyFriendDao.getInstance().deleteBySession(this.roleId, this.sessionName, this.sessionKey);
	}

}
