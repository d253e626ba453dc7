/*
 * Confirm button of FeedNotifyCenterActivity's delete dialog, keyed by the list position captured
 * when the dialog opened. The store is reached through FeedNotifyDao.getInstance.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.db.dao.FeedNotifyDao;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Deletes the long-pressed notification from the store and the list.
 */
class DeleteNotifyListener implements View.OnClickListener {

    final FeedNotifyCenterActivity activity;
    final int position;
    final ShareDialogBuilder dialog;

    DeleteNotifyListener(FeedNotifyCenterActivity activity, int position, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The id is read before the entry is removed, so the record deleted belongs to the entry
        // about to go. The position must still match the list while the dialog is open.
        FeedNotifyDao.getInstance().delete(activity.notifications.get(position).getId());
        activity.notifications.remove(position);
        activity.adapter.notifyDataSetChanged();
        // Once the last notification is gone, the navigation's right button is disabled.
        if (activity.notifications.size() == 0) {
            activity.setNavigationRightEnable(false);
        }
    }
}
