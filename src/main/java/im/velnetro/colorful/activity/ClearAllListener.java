/*
 * Confirm button of the feed-notification clear dialog. It works directly on the activity's
 * fields: it closes the dialog, deletes the stored rows, then resets the in-memory list, footer,
 * paging flag and navigation button.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.dao.FeedNotifyDao;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Deletes every notification of the current role; the list, its history footer and paging end.
 */
class ClearAllListener implements View.OnClickListener {

    final FeedNotifyCenterActivity activity;
    final ShareDialogBuilder dialog;

    ClearAllListener(FeedNotifyCenterActivity activity, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        FeedNotifyDao.getInstance().deleteAll(ColorfulApplication.getCurrentUserRole().getId());
        activity.notifications.clear();
        // The footer may never have been created, so it is only removed when present.
        if (activity.footerView != null) {
            activity.listView.removeFooterView(activity.footerView);
        }
        // No more pages remain once the stored notifications are gone.
        activity.hasMore = false;
        activity.adapter.notifyDataSetChanged();
        // With nothing left listed, the right navigation button is disabled.
        activity.setNavigationRightEnable(false);
    }
}
