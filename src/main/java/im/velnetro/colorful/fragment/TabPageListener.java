package im.velnetro.colorful.fragment;

import android.support.v4.view.ViewPager;

class TabPageListener implements ViewPager.OnPageChangeListener {

	final HomeTabFragment fragment;

	TabPageListener(HomeTabFragment paramHomeTabFragment) {
		fragment = paramHomeTabFragment;
	}

	@Override
	public void onPageScrollStateChanged(int paramInt) {
	}

	@Override
	public void onPageScrolled(int paramInt1, float paramFloat,
			int paramInt2) {
	}

	@Override
	public void onPageSelected(int paramInt) {
		this.fragment.handler.postDelayed(new TabSwitchRunnable(this), 100L);
		if (paramInt == 1)
			this.fragment.refreshContacts();
	}
}
