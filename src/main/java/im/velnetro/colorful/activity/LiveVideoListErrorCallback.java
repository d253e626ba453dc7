/*
 * Handles a failed video-list request. After the base handling it resets the footer for load-more,
 * or ends the pull-to-refresh otherwise. In either case it then ends the refresh and shows a
 * failure toast.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.widget.LoadingState;

class LiveVideoListErrorCallback extends ApiErrorCallback {

    final LiveVideoListActivity activity;
    final boolean loadMore;

    LiveVideoListErrorCallback(LiveVideoListActivity activity, Context context, boolean loadMore) {
        super(context);
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void a(VolleyError e) {
        super.a(e);
        if (loadMore) {
            // Leaving the Loading state, which LiveVideoLoadMoreListener checks, lets a later
            // scroll retry the page.
            activity.footerView.setState(LoadingState.TheEnd);
        } else {
            activity.refreshListView.onRefreshComplete();
        }
        activity.refreshListView.onRefreshComplete();
        Toast.makeText(activity, "数据加载失败" , Toast.LENGTH_SHORT).show();
    }
}
