/*
 * Tab strip listener for MainTabFragment. On selection it stores the index in owner.currentPage
 * and hides the soft keyboard 100 ms later through TabSelectRunnable. It also calls
 * setupViews(null) on the selected page if that page exists.
 */
package im.velnetro.colorful.fragment;

import android.support.v4.view.ViewPager;

class MainTabChangeListener implements ViewPager.OnPageChangeListener{
	
	final MainTabFragment owner;
	MainTabChangeListener(MainTabFragment owner)
	{
		this.owner=owner;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {		
		owner.currentPage = position;
		// Hiding keyboard
		owner.handler.postDelayed(new TabSelectRunnable(this), 100);
		// Pages are filled lazily by MainPagerAdapter, so the slot may still be null, and it is
		// then skipped.
		if(owner.pages !=null && owner.pages.length > owner.currentPage && owner.pages[owner.currentPage]!=null){
			owner.pages[owner.currentPage].setupViews(null);
		}
	}
	
}
