/*
 * Success callback for the friend-list request sent during a role switch. On a successful response
 * it passes the returned friends and an empty list to a new SaveContactsTask and runs it. The task
 * reads this listener's avatarUrl, roleId and interestId fields to store the contacts and announce
 * the update. The task is also kept in the fragment's contactsTask field.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.domain.RoleFriend;
import com.velnetro.api.response.FriendsAllResponse;

import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

class FriendsAllListener extends ApiCallback<FriendsAllResponse> {
	final SlidingMenuLeftFragment fragment;

	/**
	 * Time the request was sent; used only to log how long the request took.
	 */
	final long startTime;

	final String avatarUrl;

	final long roleId;

	final long interestId;

	FriendsAllListener(SlidingMenuLeftFragment fragment, Context context, boolean showToast, long startTime, String avatarUrl,
			long roleId, long interestId) {
		super(context, showToast);
		this.fragment = fragment;
		this.startTime = startTime;
		this.avatarUrl = avatarUrl;
		this.roleId = roleId;
		this.interestId = interestId;
	}

	@Override
	public void a(FriendsAllResponse response) {
		super.a(response);
		// An unsuccessful response starts no task, so the stored contacts and avatar stay as they
		// were.
		if (response.isSuccess()) {
			LogUtils.log("getContacts", "FriendsAllRequest success, time "
					+ (System.currentTimeMillis() - startTime));
			List<Contact> contactList = new ArrayList<Contact>();
			List<RoleFriend> tempList = response.getFriends();
			SaveContactsTask task = new SaveContactsTask(this, tempList, contactList);
			fragment.contactsTask = task;
			AppHelper.executeAsyncTask(task, new Object[0]);
		}
	}
}
