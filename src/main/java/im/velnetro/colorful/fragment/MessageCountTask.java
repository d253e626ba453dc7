package im.velnetro.colorful.fragment;

import android.os.AsyncTask;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.dao.ApplyFriendDao;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.db.dao.FeedNotifyDao;

/**
 * Reads the unread chats, friend requests and feed notices of the current role in the background,
 * then shows the non-zero counts.
 */
class MessageCountTask extends AsyncTask<Object, Object, Integer> {
	final ArticeInfoFragment fragment;

	MessageCountTask(ArticeInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Integer doInBackground(Object... params) {
		long roleId = ColorfulApplication.getCurrentUserRole().getId().longValue();
		fragment.unreadFriendCount = (int) ConversationDao.getUnreadCount(roleId);
		fragment.unreadApplyCount = (int) ApplyFriendDao.getInstance().getUnreadCount();
		return (int) FeedNotifyDao.getInstance().getUnreadCount(roleId);
	}

	@Override
	protected void onPostExecute(Integer feedCount) {
		int count = fragment.unreadFriendCount + fragment.unreadApplyCount;
		if (count > 0) {
			new CountTextUpdater(fragment, count).run();
		}
		if (feedCount > 0) {
			new CountHintUpdater(fragment, feedCount).run();
		}
	}
}
