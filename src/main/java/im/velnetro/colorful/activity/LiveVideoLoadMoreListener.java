/*
 * Requests the next page when the list's last item becomes visible. It does nothing while a load
 * is running (the footer is in Loading) or when the previous page brought fewer than 10 items. The
 * footer is set to Loading first, which blocks repeat triggers until a callback resets it.
 */
package im.velnetro.colorful.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import im.velnetro.colorful.widget.LoadingState;

class LiveVideoLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final LiveVideoListActivity activity;
    
    LiveVideoLoadMoreListener(LiveVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        if (!activity.footerView.getState().equals(LoadingState.Loading) && activity.lastLoadedCount>=10) {
            activity.footerView.setState(LoadingState.Loading);
            activity.loadVideos(false, true);
        }
    }
}
