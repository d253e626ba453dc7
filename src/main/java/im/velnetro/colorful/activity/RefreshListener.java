/*
 * Handles the pull-to-refresh gesture by loading newer messages when any remain, then posts a
 * CompleteRefreshRunnable so the refresh is marked complete after this callback returns.
 */
package im.velnetro.colorful.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ChatSearchResultSelectedActivity activity;
	
	RefreshListener(ChatSearchResultSelectedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.hasMoreNewer) {
			activity.loadNewerMessages();
		}
		activity.handler.post(new CompleteRefreshRunnable(this));
	}
}
