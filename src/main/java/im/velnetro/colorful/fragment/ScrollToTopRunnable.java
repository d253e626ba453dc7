package im.velnetro.colorful.fragment;

import android.widget.AbsListView;

class ScrollToTopRunnable implements Runnable {
	
	final ContactsScrollListener listener;
	final AbsListView view;

	ScrollToTopRunnable(ContactsScrollListener scrollListener,
			AbsListView listView) {
		listener = scrollListener;
		view = listView;
	}

	public void run() {
		if ((this.view.getChildAt(0) != null)
				&& (this.view.getChildAt(0) != null)
				&& (this.view.getChildAt(0).getTop() != 0))
			this.view.smoothScrollToPositionFromTop(0, 0, 200);
	}
}
