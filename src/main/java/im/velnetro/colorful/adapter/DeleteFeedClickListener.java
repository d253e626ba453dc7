/*
 * When tapped, closes the dialog, drops the feed from FeedAdapter and redraws, then deletes it in
 * FeedStore under the current role and invalidates ClubListCache.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.db.dao.FeedStore;
import im.velnetro.colorful.util.ClubListCache;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class DeleteFeedClickListener implements android.view.View.OnClickListener {
    final FeedAdapter adapter;
    final ShareDialogBuilder dialog;
    final MyFeed feed;

    DeleteFeedClickListener(FeedAdapter feedadapter, ShareDialogBuilder sharedialogbuilder,
            MyFeed myfeed) {
        adapter = feedadapter;
        dialog = sharedialogbuilder;
        feed = myfeed;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The row leaves the list before FeedStore is touched, so the visible change does not wait
        // on the store call.
        adapter.remove(feed);
        adapter.notifyDataSetChanged();
        long feedId = feed.getFeedId().longValue();
        long roleId = ColorfulApplication.getCurrentUserRole().getId().longValue();
        FeedStore.deleteFeed(feedId, roleId, 0);
        ClubListCache.invalidate();
    }
}
