package im.velnetro.colorful.fragment;

import android.widget.AbsListView;

class ContactsScrollListener implements AbsListView.OnScrollListener {
	
	final ContactsListFragment fragment;
	boolean wasDragging;

	ContactsScrollListener(ContactsListFragment contactsFragment) {
		fragment = contactsFragment;
		wasDragging = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) 
	{
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) 
	{
		if (scrollState == 1)
			wasDragging = true;
		if (scrollState == 0) 
		{
			if ((view.getFirstVisiblePosition() == 0) && (wasDragging))
				view.post(new ScrollToTopRunnable(this, view));
			this.wasDragging = false;
		}
	}
}
