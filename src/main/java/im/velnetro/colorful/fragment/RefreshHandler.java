/*
 * On any message, it rebuilds ContactsListFragment's views, binds the side bar touch listener and
 * loads contacts without the refresh flag.
 */
package im.velnetro.colorful.fragment;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler{

	final ContactsListFragment fragment;
	RefreshHandler(ContactsListFragment outer)
	{
		this.fragment=outer;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		fragment.initViews();
		fragment.bindSideBarTouch();
		fragment.loadContacts(false);
	}
}
