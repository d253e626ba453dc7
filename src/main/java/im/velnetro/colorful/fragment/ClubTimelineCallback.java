package im.velnetro.colorful.fragment;

import android.content.Context;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velnetro.api.domain.Feed;
import com.velnetro.api.response.FeedsClubTimelineResponse;

import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.widget.LoadingState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handles a club timeline response for FeedListFragment. It first shows the empty view and ends
 * the pull-to-refresh spinner. On success it works out from the page size whether more pages exist
 * and shows or hides the loading footer to match. It then converts the supported Feed objects to
 * MyFeed and either appends them (loadMore true) or saves them in the background and replaces the
 * list (loadMore false). The loading view ends in TheEnd whether or not the response succeeded.
 */
class ClubTimelineCallback extends ApiCallback<FeedsClubTimelineResponse> {
    final FeedListFragment fragment;
    final boolean loadMore;

    ClubTimelineCallback(FeedListFragment feedlistfragment, Context context, boolean flag) {
        super(context);
        fragment = feedlistfragment;
        loadMore = flag;
    }

    @Override
    public void a(FeedsClubTimelineResponse feedsclubtimelineresponse) {
        super.a(feedsclubtimelineresponse);
        fragment.showEmptyView();
        fragment.listView.onRefreshComplete();
        if(feedsclubtimelineresponse.isSuccess()) {
            // A full page is 10 feeds, so 10 or more sets hasMore to true. A page of 9 sets it to
            // false, and the next branch then drops the footer.
            fragment.hasMore = feedsclubtimelineresponse.getFeeds().size() >= 10;
            // When more pages exist, the loading footer is added back only if the list holds
            // exactly one footer view. Any other count leaves the footers unchanged.
            if(!fragment.hasMore)
                ((ListView)fragment.listView.getRefreshableView()).removeFooterView(fragment.loadingView.getView());
            else
            if(((ListView)fragment.listView.getRefreshableView()).getFooterViewsCount() == 1)
                ((ListView)fragment.listView.getRefreshableView()).addFooterView(fragment.loadingView.getView());
            // Each Feed is copied into a MyFeed by a JSON round trip through GsonUtils.
            // Unsupported feed types are dropped, so this list can be shorter than the response
            // and can hold fewer than 10 even when hasMore is true.
            List list=new ArrayList<MyFeed>();
            for(Iterator iterator = feedsclubtimelineresponse.getFeeds().iterator(); iterator.hasNext();) {
                Feed feed = (Feed)iterator.next();
                if(fragment.isSupportedType(feed.getFeedType()))
                    list.add((MyFeed)GsonUtils.fromJson(GsonUtils.toJson(feed), MyFeed.class));
            }
            fragment.parseAndAddFeeds(list, false);
            fragment.removeFeeds(list);
            if(loadMore) {
                fragment.feeds.addAll(list);
                // On the last page of a load-more, the list is limited to pulling from the start.
                if(!fragment.hasMore)
                    fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                // The refresh page is written to storage by a background task before the in-memory
                // list is cleared and refilled. The task is kept on the fragment as refreshTask.
                fragment.refreshTask = new SaveClubFeedsTask(this, list);
                AppHelper.executeAsyncTask(fragment.refreshTask, new Object[0]);

                (fragment.feeds).clear();
                fragment.feeds.addAll(0, list);
            }
            fragment.feedAdapter.notifyDataSetChanged();
        }
        fragment.loadingView.setState(LoadingState.TheEnd);
    }
}
