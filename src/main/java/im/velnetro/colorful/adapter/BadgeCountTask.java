/*
 * Loads ApplyFriendDao's unread count off the UI thread and shows it on the adapter's badgeView;
 * adapter must be set before the task finishes.
 */
package im.velnetro.colorful.adapter;

import android.os.AsyncTask;
import android.view.View;

import im.velnetro.colorful.db.dao.ApplyFriendDao;

class BadgeCountTask extends AsyncTask {

	ContactListAdapter adapter;
	
	@Override
	protected Long doInBackground(Object... params) {
		return ApplyFriendDao.getInstance().getUnreadCount();
	}

	@Override
	protected void onPostExecute(Object countUnread) {
		showCount((Long) countUnread);
	}

	protected void showCount(Long countUnread) {
		// A count of zero leaves the badge's visibility and text as they were.
		if (countUnread > 0) {
			adapter.badgeView.setVisibility(View.VISIBLE);
			adapter.badgeView.setText(String.valueOf(countUnread));
		}
		super.onPostExecute(countUnread);
	}
}
