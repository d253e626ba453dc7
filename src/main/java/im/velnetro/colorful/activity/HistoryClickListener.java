/*
 * Click handler for the history footer of the feed notification screen: it queries the current
 * role's stored notifications from the local database and, if any come back, shows them and calls
 * the activity's loadNotifications.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.FeedNotifyBean;
import im.velnetro.colorful.db.dao.FeedNotifyDao;

import java.util.List;

/**
 * The "view history" footer replaces the new notifications with the first page of all of them;
 * with no history nothing changes.
 */
class HistoryClickListener implements View.OnClickListener {

    final FeedNotifyCenterActivity activity;

    HistoryClickListener(FeedNotifyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<FeedNotifyBean> result = FeedNotifyDao.getInstance().queryAll(ColorfulApplication.getCurrentUserRole().getId(), activity.pageSize);
        if (result != null && result.size() > 0) {
            // The footer is removed only when there is history, so an empty query leaves it in
            // place to be tapped again.
            activity.listView.removeFooterView(activity.footerView);
            activity.notifications.clear();
            activity.notifications.addAll(result);
            // A full first page means more may follow: with pageSize 20, 20 rows set hasMore to
            // true and 13 rows set it to false.
            activity.hasMore = result.size() == activity.pageSize;
            activity.adapter.notifyDataSetChanged();
            activity.loadNotifications();
        }
    }
}
