package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.dao.FeedNotifyDao;

/**
 * Off the main thread, every notification of the role still unread counts as read once the
 * center shows them (the unread count of the feed headers).
 */
class NotificationLoadTask extends AsyncTask<Object, Object, Object> {

    final FeedNotifyCenterActivity activity;

    NotificationLoadTask(FeedNotifyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        long roleId = ColorfulApplication.getCurrentUserRole().getId();
        FeedNotifyDao.getInstance().queryNew(roleId, (int) FeedNotifyDao.getInstance().getUnreadCount(roleId));
        return null;
    }
}
