/*
 * Runs when the last list row becomes visible. It takes the feed time of the last loaded feed as
 * sinceTime, then either requests the next page when hasMore is set or limits pulling to the start
 * of the list.
 */
package im.velnetro.colorful.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.widget.LoadingState;

class FeedLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final FeedListFragment fragment;

    FeedLoadMoreListener(FeedListFragment feedlistfragment) {
        fragment = feedlistfragment;
    }

    @Override
    public void onLastItemVisible() {
        // With an empty list, sinceTime keeps its previous value.
        if(fragment.feeds.size() > 0)
            fragment.sinceTime = ((MyFeed)fragment.feeds.get(fragment.feeds.size() - 1)).getFeedTime();
        if(fragment.hasMore) {
            fragment.loadingView.setState(LoadingState.Loading);
            fragment.loadFeeds(true);
        } else
        {
            fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }
}
