/*
 * Handles a home timeline response for FeedListFragment, much like the club callback with three
 * differences. The empty view is shown only when the list has at most one header. The spinner is
 * ended only for a refresh. A refresh keeps local and failed-to-send feeds instead of clearing
 * everything. Supported feeds are converted to MyFeed by a JSON round trip, and the loading footer
 * ends in TheEnd on every response.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;
import android.widget.ListView;

import com.velnetro.api.domain.Feed;
import com.velnetro.api.response.FeedsHomeTimelineResponse;

import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.widget.LoadingState;

import java.util.ArrayList;
import java.util.Iterator;

class HomeTimelineCallback extends
		ApiCallback<FeedsHomeTimelineResponse> {
	final FeedListFragment fragment;
	final boolean loadMore;

	HomeTimelineCallback(FeedListFragment feedlistfragment,
			Context context, boolean flag) {
		super(context);
		fragment = feedlistfragment;
		loadMore = flag;
	}

	@Override
	public void a(FeedsHomeTimelineResponse feedshometimelineresponse) {
		super.a(feedshometimelineresponse);
		// When more than one header view is attached, showEmptyView is skipped.
		if (((ListView) fragment.listView.getRefreshableView()).getHeaderViewsCount() <= 1)
			fragment.showEmptyView();
		if (!loadMore)
			fragment.listView.onRefreshComplete();
		if (feedshometimelineresponse.isSuccess()) {
			// A page of 7 feeds, for example, sets hasMore to false and removes the loading
			// footer. A page of 10 or more keeps it.
			fragment.hasMore = feedshometimelineresponse.getFeeds().size() >= 10;
			if (!fragment.hasMore)
				((ListView) fragment.listView.getRefreshableView())
						.removeFooterView(fragment.loadingView.getView());
			else if (((ListView) fragment.listView.getRefreshableView())
					.getFooterViewsCount() == 1)
				((ListView) fragment.listView.getRefreshableView())
						.addFooterView(fragment.loadingView.getView());
			java.util.List<MyFeed> list = new ArrayList<MyFeed>();
			for (Iterator<Feed> iterator = feedshometimelineresponse
					.getFeeds().iterator(); iterator.hasNext(); ) {
			    Feed feed = iterator.next();
				if (fragment.isSupportedType(feed.getFeedType()))
					list.add((MyFeed) GsonUtils.fromJson(
							GsonUtils.toJson(feed), MyFeed.class));
			}

			fragment.parseAndAddFeeds(list, false);
			fragment.removeFeeds(list);
			if (loadMore) {
				fragment.feeds.addAll(list);
			} else {
				fragment.refreshTask = new SaveHomeFeedsTask(this,
						list);
				AppHelper.executeAsyncTask(fragment.refreshTask, new Object[0]);
				// Keep only local or unsent feeds before appending the fresh page
			Iterator<MyFeed> iterator1 = fragment.feeds.iterator();
				// Removal goes through the iterator so the list can change during the walk.
				// Example: a list of two unsent and five server feeds plus a new page of ten ends
				// with twelve entries, the two unsent ones first.
				do {
					if (!iterator1.hasNext())
						break;
					MyFeed myfeed = iterator1.next();
					if (!myfeed.isLocalFeed()
							&& !myfeed.isSendingFailure())
						iterator1.remove();
				} while (true);
				fragment.feeds.addAll(list);
			}
			fragment.feedAdapter.notifyDataSetChanged();
		}
		fragment.loadingView.setState(LoadingState.TheEnd);
	}
}
