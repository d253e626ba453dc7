package im.velnetro.colorful.fragment;

import android.support.v4.view.ViewPager;

class TabPageListener implements ViewPager.OnPageChangeListener {

	final HomeTabFragment fragment;

	TabPageListener(HomeTabFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		this.fragment.handler.postDelayed(new TabSwitchRunnable(this), 100L);
		if (position == 1)
			this.fragment.refreshContacts();
	}
}
