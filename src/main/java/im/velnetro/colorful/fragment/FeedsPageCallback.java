package im.velnetro.colorful.fragment;

import android.content.Context;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velnetro.api.domain.Feed;
import com.velnetro.api.response.FeedsTimelineResponse;

import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.widget.LoadingState;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies one page of feeds (collected, recommended, nearby, square, a user's). A refresh replaces the
 * shown feeds, load more appends.
 */
class FeedsPageCallback<T extends FeedsTimelineResponse> extends ApiCallback<T> {
    final FeedListFragment fragment;
    final boolean loadMore;

    FeedsPageCallback(FeedListFragment feedlistfragment, Context context, boolean flag) {
        super(context);
        fragment = feedlistfragment;
        loadMore = flag;
    }

    @Override
    public void a(T response) {
        super.a(response);
        fragment.showEmptyView();
        fragment.listView.onRefreshComplete();
        if(response.isSuccess()) {
            fragment.hasMore = response.getFeeds().size() >= 10;
            if(!fragment.hasMore)
                ((ListView)fragment.listView.getRefreshableView()).removeFooterView(fragment.loadingView.getView());
            else
            if(((ListView)fragment.listView.getRefreshableView()).getFooterViewsCount() == 1)
                ((ListView)fragment.listView.getRefreshableView()).addFooterView(fragment.loadingView.getView());
            List<MyFeed> list = new ArrayList<MyFeed>();
            for(Feed feed : response.getFeeds()) {
                if(fragment.isSupportedType(feed.getFeedType()))
                    list.add((MyFeed)GsonUtils.fromJson(GsonUtils.toJson(feed), MyFeed.class));
            }
            fragment.parseAndAddFeeds(list, false);
            fragment.removeFeeds(list);
            if(loadMore) {
                fragment.feeds.addAll(list);
                if(!fragment.hasMore)
                    fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                fragment.feeds.clear();
                fragment.feeds.addAll(list);
            }
            fragment.feedAdapter.notifyDataSetChanged();
        }
        fragment.loadingView.setState(LoadingState.TheEnd);
    }
}
