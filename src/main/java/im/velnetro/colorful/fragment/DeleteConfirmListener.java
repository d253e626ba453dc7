package im.velnetro.colorful.fragment;

import android.view.View;

import com.velnetro.api.domain.Feed;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.db.dao.FeedStore;
import im.velnetro.colorful.util.ClubListCache;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.util.Iterator;

/**
 * Takes the feed out of the list and out of the store of the current role and list type.
 */
class DeleteConfirmListener implements View.OnClickListener {
    final ShareDialogBuilder dialog;
    final Feed feed;
    final FeedListFragment fragment;

    DeleteConfirmListener(FeedListFragment feedlistfragment, ShareDialogBuilder sharedialogbuilder, Feed feed1) {
        fragment = feedlistfragment;
        dialog = sharedialogbuilder;
        feed = feed1;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        long feedId = feed.getFeedId().longValue();
        for(Iterator<MyFeed> iterator = fragment.feeds.iterator(); iterator.hasNext();) {
            if(iterator.next().getFeedId().longValue() == feedId) {
                iterator.remove();
                break;
            }
        }
        fragment.feedAdapter.notifyDataSetChanged();
        fragment.showEmptyView();
        FeedStore.deleteFeed(feedId, ColorfulApplication.getCurrentUserRole().getId().longValue(), fragment.listType);
        ClubListCache.invalidate();
    }
}
