/*
 * Turns the friends from a friend-list response into Contact records on a background thread. It
 * replaces all stored contacts of the switched-to role with these records. Then, on the main
 * thread, it sends a local contactsupdate broadcast that carries the interest id. It reads
 * avatarUrl, roleId and interestId from the FriendsAllListener that created it, and it fills the
 * contact list that listener passed in.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import com.velnetro.api.domain.RoleFriend;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.db.dao.ContactDao;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.util.PinyinUtil;
import im.velnetro.colorful.util.PrefsUtils;

import java.util.Iterator;
import java.util.List;

class SaveContactsTask extends AsyncTask<Object, Object, Object> {
	SaveContactsTask(FriendsAllListener listener, List tempList, List contactList) {
		this.listener = listener;
		friends = tempList;
		contacts = contactList;
	}

	final List contacts;

	final FriendsAllListener listener;

	final List friends;

	@SuppressWarnings("unchecked")
	@Override
	protected Object doInBackground(Object... params) {
		// The new role's avatar URL is saved first, even when the friend list is null.
		PrefsUtils.putString("avatar_url", listener.avatarUrl);
		// With a null list, the delete below still runs, which leaves the role with no contacts.
		if (friends != null) {
			for (Iterator iterator = friends.iterator(); iterator.hasNext();) {
				RoleFriend friend = (RoleFriend) iterator.next();
				Contact contact = new Contact();
				// Each field is copied only when non-null, so the Contact keeps its own default
				// for any missing value.
				if (friend.getAddTime() != null) {
					contact.setAddtime(friend.getAddTime());
				}
				if (friend.getSource() != null) {
					contact.setSource(friend.getSource());
				}
				UserRole role = friend.getRole();
				// A friend without a role is skipped; the remaining friends are still saved.
				if (role == null)
					continue;
				contact.setId(role.getId());
				if (role.getImgPath() != null) {
					contact.setImgPath(role.getImgPath());
				}
				if (role.getBirthdate() != null) {
					contact.setBirthdate(role.getBirthdate());
				}
				if (role.getNickname() != null) {
					contact.setNickename(role.getNickname());
					String pinyin = PinyinUtil.getPinyin(contact.getNickename());
					// The title is the upper-cased first character of the nickname's pinyin. For
					// example, pinyin "zhang" gives "Z", and empty pinyin gives "#". A nickname
					// that is null leaves the title unset.
					contact.setTitle(pinyin.isEmpty() ? "#" : String.valueOf(pinyin.toUpperCase().charAt(0)));
					// Any title that AppHelper.isSingleLetter rejects is replaced by "#".
					if (!AppHelper.isSingleLetter(contact.getTitle())) {
						contact.setTitle("#");
					}
				}
				if (role.getInterestId() != null) {
					contact.setInterestId(role.getInterestId());
				}
				if (role.getSex() != null) {
					contact.setSex(role.getSex());
				}
				if (role.getLevel() != null) {
					contact.setLevel(role.getLevel());
				}
				if (role.getUid() != null) {
					contact.setUserId(role.getUid());
				}
				// Every contact is tagged with the role it belongs to, which matches the role id
				// used to delete and save below.
				contact.setMyRoleId(listener.roleId);
				contacts.add(contact);
			}
		}
		long currentTime = System.currentTimeMillis();
		// Old contacts for this role are deleted even when no new ones were built, so an empty
		// friend list clears them.
		ContactDao.getInstance().deleteByMyRoleId(listener.roleId);
		LogUtils.log("getContacts", "doInBackground deleteAll time "
				+ (System.currentTimeMillis() - currentTime));
		// The save is skipped when nothing was built; only the delete happens.
		if (contacts.size() != 0) {
			currentTime = System.currentTimeMillis();
			ContactDao.getInstance().saveContactList(contacts, listener.roleId);
			LogUtils.log("getContacts", "doInBackground saveContactList time "
					+ (System.currentTimeMillis() - currentTime));
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// The broadcast is sent from onPostExecute, so it goes out only after the delete and save
		// have finished.
		Intent contactsUpdate = new Intent("im.velnetro.colorful.contactsupdate");
		contactsUpdate.putExtra("intrest_id", listener.interestId);
		LocalBroadcastManager.getInstance(ColorfulApplication.getAppContext()).sendBroadcast(contactsUpdate);
	}
}
