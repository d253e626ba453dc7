/*
 * Confirm button of the delete dialog opened by ApplyFriendLongClickListener. It dismisses the
 * dialog, deletes the friend request at the pressed position from the database, removes it from
 * NewFriendsActivity's in-memory list and refreshes the adapter.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.db.bean.ApplyFriend;
import im.velnetro.colorful.db.dao.ApplyFriendDao;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class ConfirmDeleteApplyClickListener implements android.view.View.OnClickListener {

    ConfirmDeleteApplyClickListener(ApplyFriendLongClickListener applyfriendlongclicklistener,
            ShareDialogBuilder sharedialogbuilder, int i) {
        listener = applyfriendlongclicklistener;
        dialog = sharedialogbuilder;
        position = i;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The database delete must read the entry before the list removal below, because after
        // that removal the same position holds the next request.
        ApplyFriendDao.getInstance().delete(
                (ApplyFriend) listener.activity.friendRequests.get(position));
        listener.activity.friendRequests.remove(position);
        listener.activity.adapter.notifyDataSetChanged();
    }

    final ApplyFriendLongClickListener listener;
    final ShareDialogBuilder dialog;
    final int position;
}
