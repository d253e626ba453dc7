/*
 * Page-change listener for MainTabFragment's pager that takes no action on selection.
 * MainTabChangeListener, given to the tab strip, reacts to selection.
 */
package im.velnetro.colorful.fragment;

import android.support.v4.view.ViewPager;

class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener{
	final MainTabFragment owner;
	MainPageChangeListener(MainTabFragment owner)
	{
		this.owner=owner;
	}
	
	@Override
	public void onPageSelected(int position) {

	}
}
