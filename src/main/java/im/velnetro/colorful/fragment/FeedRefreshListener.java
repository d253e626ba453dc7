/*
 * Pull-to-refresh handler. It restores the loading footer, recomputes sinceTime, tracks a list
 * event and reloads with loadMore false, which the timeline callbacks treat as replacing the list.
 */
package im.velnetro.colorful.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import im.velnetro.colorful.util.LogUtils;

class FeedRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FeedListFragment fragment;

    FeedRefreshListener(FeedListFragment feedlistfragment) {
        fragment = feedlistfragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        LogUtils.debug("onRefresh", "onRefresh");
        // The footer is added only when the list has none, so repeated refreshes never stack
        // footers.
        if(((ListView)fragment.listView.getRefreshableView()).getFooterViewsCount() == 0)
            ((ListView)fragment.listView.getRefreshableView()).addFooterView(fragment.loadingView.getView());
        fragment.sinceTime = fragment.computeSinceTime();
        fragment.trackListEvent();
        fragment.loadFeeds(false);
    }
}
