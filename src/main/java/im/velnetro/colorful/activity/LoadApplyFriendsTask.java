/*
 * Loads the current user's friend requests for NewFriendsActivity. The database query runs in the
 * background and stores its result in the activity's cachedRequests, and on the UI thread that
 * cache replaces the displayed friendRequests list. doInBackground and onPostExecute only delegate
 * to the two typed helpers, because the class extends the raw AsyncTask.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.ApplyFriend;
import im.velnetro.colorful.db.dao.ApplyFriendDao;

import java.util.List;

class LoadApplyFriendsTask extends AsyncTask {

    LoadApplyFriendsTask(NewFriendsActivity newfriendsactivity) {
        super();
        activity = newfriendsactivity;
    }

    protected List<ApplyFriend> loadInBackground(Object... aobj) {
        activity.cachedRequests = ApplyFriendDao.getInstance().queryByUserId(
                ColorfulApplication.getCurrentUserRole().getId().longValue());
        return activity.cachedRequests;
    }

    protected void showApplyFriends(List<ApplyFriend> list) {
        // A null query result leaves the shown list and the adapter as they were.
        if (activity.cachedRequests != null) {
            activity.friendRequests.clear();
            activity.friendRequests.addAll(activity.cachedRequests);
            activity.adapter.notifyDataSetChanged();
            ApplyFriendDao.getInstance().notifyAdded((ApplyFriend) null);
        }
    }

    @Override
    protected Object doInBackground(Object[] aobj) {
        return loadInBackground(aobj);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showApplyFriends((List) obj);
    }

    final NewFriendsActivity activity;
}
