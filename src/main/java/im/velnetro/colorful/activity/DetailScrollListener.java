/*
 * Scroll listener for CircleDetailActivity's list. It pages the tab held in currentTab: 1 is
 * cheers, 2 forwards and 3 comments, each guarded by its own loaded flag.
 */
package im.velnetro.colorful.activity;

import android.widget.AbsListView;

import im.velnetro.colorful.widget.LoadingState;

/**
 * When scrolling stops at the end of the list, the next page of the current tab is asked for,
 * as long as that list has more (its loaded flag).
 */
class DetailScrollListener implements AbsListView.OnScrollListener {

    final CircleDetailActivity activity;

    DetailScrollListener(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only once scrolling has stopped, the last row is visible and the feed is set.
        // getCount counts every row of the view, so with 25 rows the last visible position must
        // reach 24.
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                || view.getLastVisiblePosition() < view.getCount() - 1 || activity.feed == null) {
            return;
        }
        // Any other tab value does nothing.
        switch (activity.currentTab) {
            case 1:
                if (activity.cheersLoaded) {
                    // The footer is set to Loading before each load starts. The flag is checked on
                    // every stop, so clearing it ends paging for that tab.
                    activity.footer.setState(LoadingState.Loading);
                    activity.loadCheers();
                }
                break;
            case 2:
                if (activity.forwardsLoaded) {
                    activity.footer.setState(LoadingState.Loading);
                    activity.loadForwards();
                }
                break;
            case 3:
                if (activity.commentsLoaded) {
                    activity.footer.setState(LoadingState.Loading);
                    activity.loadComments();
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
