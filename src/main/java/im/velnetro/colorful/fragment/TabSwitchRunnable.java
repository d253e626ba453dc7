package im.velnetro.colorful.fragment;

import im.velnetro.colorful.util.AppHelper;

class TabSwitchRunnable implements Runnable {

	final TabPageListener listener;

	TabSwitchRunnable(TabPageListener pageListener) {
		listener = pageListener;
	}

	public void run() {
		AppHelper.hideSoftInput(listener.fragment.activity);
	}
}
