/*
 * Reacts to the last list row becoming visible: while older messages remain it loads them with a
 * footer view added around the call, and once none remain it sets the list to PULL_FROM_START
 * mode.
 */
package im.velnetro.colorful.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final ChatSearchResultSelectedActivity activity;
	
	LoadMoreListener(ChatSearchResultSelectedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		if (activity.hasMoreOlder) {
			((ListView) activity.listView.getRefreshableView()).addFooterView(activity.footerView.getView());
			activity.loadOlderMessages();
			((ListView) activity.listView.getRefreshableView()).removeFooterView(activity.footerView.getView());
		} else {
			activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}
}
