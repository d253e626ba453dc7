/*
 * Hides the soft keyboard for the activity of MainTabFragment. MainTabChangeListener posts it 100
 * ms after a tab is selected.
 */
package im.velnetro.colorful.fragment;

import im.velnetro.colorful.util.AppHelper;

class TabSelectRunnable implements Runnable {
	final MainTabChangeListener listener;
	TabSelectRunnable(MainTabChangeListener listener)
	{
		this.listener=listener;
	}
	
	@Override
	public void run() {
		AppHelper.hideSoftInput(listener.owner.activity);
	}
}
