/*
 * Posted to a handler to tell the pull-to-refresh list of the RefreshListener's activity that
 * refreshing has finished.
 */
package im.velnetro.colorful.activity;

class CompleteRefreshRunnable implements Runnable {
	final RefreshListener listener;
	
	CompleteRefreshRunnable(RefreshListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.activity.listView.onRefreshComplete();
	}
}
