/*
 * Rebuilds the stored contact list of the owner's role from a list of RoleFriend objects off the
 * main thread, then announces the change. Each friend with a role becomes a Contact appended to
 * contactList. Then all of the role's stored contacts are deleted and the list is saved if it is
 * non-empty. onPostExecute then sends the local broadcast "im.velnetro.colorful.contactsupdate"
 * with the role id.
 */
package im.velnetro.colorful.service;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import com.velnetro.api.domain.RoleFriend;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.dao.ContactDao;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PinyinUtil;

import java.util.Iterator;
import java.util.List;

class ContactSyncTask extends AsyncTask<Object, Object, Object> {
	private final List friends;
	private final FriendsCallback owner;
	private final List contactList;

	ContactSyncTask(final FriendsCallback owner, final List friends, final List contactList) {
		this.owner = owner;
		this.friends = friends;
		this.contactList = contactList;
	}

	protected Object doInBackground(final Object... params) {
		if (this.friends != null) {
			final Iterator iterator = this.friends.iterator();
			while (iterator.hasNext()) {
				final RoleFriend friend = (RoleFriend) iterator.next();
				final Contact contact = new Contact();
				if (friend.getAddTime() != null)
					contact.setAddtime(friend.getAddTime());
				if (friend.getSource() != null)
					contact.setSource(friend.getSource());

				final UserRole role = friend.getRole();
				if (role != null) {
					contact.setId(role.getId());
					if (role.getImgPath() != null)
						contact.setImgPath(role.getImgPath());
					if (role.getBirthdate() != null)
						contact.setBirthdate(role.getBirthdate());
					if (role.getNickname() != null) {
						contact.setNickename(role.getNickname());

						final String pinyin = PinyinUtil.getPinyin(contact.getNickename());
						// The index title is the first letter of the nickname's pinyin in upper
						// case, e.g. "zhang" gives "Z"; an empty pinyin gives "#".
						contact.setTitle(pinyin.isEmpty() ? "#" : pinyin.toUpperCase().charAt(0) + "");
						// A title that is not a single letter, such as a digit, is replaced by
						// "#"; a null nickname leaves the title unset.
						if (!AppHelper.isSingleLetter(contact.getTitle()))
							contact.setTitle("#");
					}

					if (role.getInterestId() != null)
						contact.setInterestId(role.getInterestId());
					if (role.getSex() != null)
						contact.setSex(role.getSex());
					if (role.getLevel() != null)
						contact.setLevel(role.getLevel());
					if (role.getUid() != null)
						contact.setUserId(role.getUid());
				}else{
					// A friend without a role is skipped; the remaining friends are still
					// stored.
					continue;
				}
				contact.setMyRoleId(this.owner.userId);
				this.contactList.add(contact);
			}

		}

		// 先删除全部
		ContactDao.getInstance().deleteByMyRoleId(this.owner.userId);
		// 保存联系人
		if (this.contactList.size() != 0) {
			// When contactList is empty the deletion above still runs, so the role is left with no
			// stored contacts.
			ContactDao.getInstance().saveContactList(this.contactList, this.owner.userId);
		}

		return null;
	}

	@Override
	protected void onPostExecute(final Object result) {
		final Intent i = new Intent("im.velnetro.colorful.contactsupdate");
		i.putExtra("role_id", this.owner.userId);
		LocalBroadcastManager.getInstance(ColorfulApplication.getAppContext()).sendBroadcast(i);
	}
}
