/*
 * Background task that writes the friend request at NewFriendsActivity's selectedPosition to the
 * database through ApplyFriendDao.save, off the UI thread.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.db.bean.ApplyFriend;
import im.velnetro.colorful.db.dao.ApplyFriendDao;

class DeleteApplyFriendTask extends AsyncTask<Object, Object, Object> {

    DeleteApplyFriendTask(NewFriendsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... aobj) {
        // selectedPosition must be a valid index into friendRequests when the task runs, or get
        // throws.
        ApplyFriendDao.getInstance().save(
                (ApplyFriend) activity.friendRequests.get(activity.selectedPosition));
        return null;
    }

    final NewFriendsActivity activity;
}
