/*
 * On a failed home timeline request, shows the empty view. For a load-more request it sets the
 * loading footer to TheEnd after a 3000 ms delay; otherwise it ends the refresh spinner.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import im.velnetro.colorful.widget.LoadingState;

class HomeTimelineErrorCallback extends im.velnetro.colorful.net.ApiErrorCallback
{
    final FeedListFragment fragment;
	final boolean loadMore;

	HomeTimelineErrorCallback(FeedListFragment feedlistfragment, Context context, boolean flag)
    {
        super(context);
        fragment = feedlistfragment;
        loadMore = flag;
    }

    @Override
    public void a(com.android.volley.VolleyError volleyerror)
    {
        super.a(volleyerror);
        fragment.showEmptyView();
        if(loadMore)
            fragment.loadingView.setStateDelayed(LoadingState.TheEnd, 3000L);
        else
            fragment.listView.onRefreshComplete();
    }
}
