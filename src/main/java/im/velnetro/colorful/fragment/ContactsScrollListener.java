package im.velnetro.colorful.fragment;

import android.widget.AbsListView;

class ContactsScrollListener implements AbsListView.OnScrollListener {
	
	final ContactsListFragment fragment;
	boolean wasDragging;

	ContactsScrollListener(ContactsListFragment paramContactsListFragment) {
		fragment = paramContactsListFragment;
		wasDragging = false;
	}

	@Override
	public void onScroll(AbsListView view, int paramInt1, int paramInt2, int paramInt3) 
	{
	}

	@Override
	public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) 
	{
		if (paramInt == 1)
			wasDragging = true;
		if (paramInt == 0) 
		{
			if ((paramAbsListView.getFirstVisiblePosition() == 0) && (wasDragging))
				paramAbsListView.post(new ScrollToTopRunnable(this, paramAbsListView));
			this.wasDragging = false;
		}
	}
}
