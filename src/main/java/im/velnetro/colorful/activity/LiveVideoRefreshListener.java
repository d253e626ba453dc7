/*
 * Pull-to-refresh handler that resets the activity's page counter to 1 and reloads with load-more
 * off. LiveVideoListCallback then replaces the list instead of appending to it.
 */
package im.velnetro.colorful.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LiveVideoRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final LiveVideoListActivity activity;
    
    LiveVideoRefreshListener(LiveVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page = 1;
    	activity.loadVideos(false, false);
    }
}
