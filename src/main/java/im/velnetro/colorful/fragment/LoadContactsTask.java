/*
 * Loads all contacts from ContactDao on a background thread. On the main thread it then files each
 * contact under its title's group in contactsByInitial and in contactsByNickname. The refresh flag
 * picks the follow-up: false calls fragment.refresh(), and true calls refreshAdapter().
 */
package im.velnetro.colorful.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.db.dao.ContactDao;

import java.util.ArrayList;
import java.util.List;

class LoadContactsTask extends AsyncTask<Object, Void, List<Contact>>{
	final ContactsListFragment fragment;
	final boolean refresh;
	LoadContactsTask(ContactsListFragment outer,boolean refresh)
	{
		this.fragment=outer;
		this.refresh=refresh;
	}
	
	@Override
	protected List<Contact> doInBackground(Object... params) {
		// Empties the existing group list for each initial, or creates one if missing. This runs
		// on the background thread before the query.
		for (int i = 0; i < fragment.initials.length; i++) {
			if (fragment.contactsByInitial.get(fragment.initials[i]) != null)
				fragment.contactsByInitial.get(fragment.initials[i]).clear();
			else
				fragment.contactsByInitial.put(fragment.initials[i], new ArrayList<Contact>());
		}

		//获取全部联系人
		return ContactDao.getInstance().getAllContacts();
	}
	protected void handleResult(List<Contact> result){
		super.onPostExecute(result);
		// With no contacts, nothing is grouped. A non-refresh load still calls fragment.refresh(),
		// while a refresh load does nothing more.
		if(null==result || result.size()==0){
			if (!refresh) {
				fragment.refresh();
			}
			return;
		}
		{
			for (Contact c : result) {
				// 跳过昵称为空的联系人
				if (TextUtils.isEmpty(c.getNickename())) {
					continue;
				}
				// A title that matches no initial sends the contact to "#" and rewrites its title
				// to "#". This needs "#" among the initials, or others stays null.
				ArrayList<Contact> others = fragment.contactsByInitial.get(c.getTitle());
				// 没有对应分组的联系人归入#
				if (others == null) {
					others = fragment.contactsByInitial.get("#");
					c.setTitle("#");
				}
				others.add(c);
				// Contacts with the same nickname all stay in their groups, but the later one
				// replaces the earlier in this map.
				fragment.contactsByNickname.put(c.getNickename(), c);
			}

		}
		if (!refresh) {
			fragment.refresh();
		} else {
			fragment.refreshAdapter();
		}

	}
	
	@Override
	protected void onPostExecute(List<Contact> result){
		handleResult(result);
	}
}
