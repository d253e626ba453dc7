/*
 * Drives paging of the collect list: scrolling to the last row marks the activity as loading, and
 * when scrolling stops with more data available, the next page is requested.
 */
package im.velnetro.colorful.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class CollectScrollListener implements OnScrollListener {

	final CollectActivity activity;
	
	CollectScrollListener(CollectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount > 0) {
			activity.isLoading = true;
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (activity.hasMore && activity.isLoading && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// The flag is cleared before the request, so later idle events do not load again until
			// the end is reached once more; the next page starts from the last item's collect
			// time.
			activity.isLoading = false;
			activity.loadCollectsFrom(activity.collects.get(activity.collects.size() - 1).getCollectTime());
		}
	}

}
