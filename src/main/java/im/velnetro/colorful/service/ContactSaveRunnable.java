package im.velnetro.colorful.service;

import im.velnetro.colorful.db.dao.ApplyFriendDao;
import im.velnetro.colorful.db.dao.ContactDao;
import im.velnetro.colorful.db.dao.MessageDao;
import im.velnetro.colorful.db.bean.Contact;

/**
 * Saves the contact, then shows its new nickname (sessionName) and avatar (sessionKey) in the stored
 * messages and friend applications of the role roleId.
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
		 * 更新该角色的消息和好友申请的昵称和头像
		 */
		MessageDao.updateSenderProfile(this.roleId, this.sessionName, this.sessionKey);

		ApplyFriendDao.getInstance().updateSenderProfile(this.roleId, this.sessionName, this.sessionKey);
	}

}
