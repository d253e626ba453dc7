package im.velnetro.colorful.fragment;

import android.support.v4.view.cx;

class MainPageChangeListener extends cx{
	final MainTabFragment owner;
	MainPageChangeListener(MainTabFragment owner)
	{
		this.owner=owner;
	}
	
	/**
	 * Does nothing. currentPage is kept by MainTabChangeListener instead.
	 */
	@Override
	public void a(int position) {

	}
}
