package im.velnetro.colorful.fragment;

import android.support.v4.view.ct;

class TabPageListener implements ct {

	final HomeTabFragment fragment;

	TabPageListener(HomeTabFragment paramHomeTabFragment) {
		fragment = paramHomeTabFragment;
	}

	@Override
	public void b(int paramInt) {
	}

	@Override
	public void a(int paramInt1, float paramFloat,
			int paramInt2) {
	}

	@Override
	public void a(int paramInt) {
		this.fragment.handler.postDelayed(new TabSwitchRunnable(this), 100L);
		if (paramInt == 1)
			this.fragment.refreshContacts();
	}
}
