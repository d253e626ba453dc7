/*
 * Loads the page that is current when this runs, not when it was posted, so a swipe made during
 * the 300 ms delay is followed. If the adapter has no fragment for that index, nothing happens.
 */
package im.velnetro.colorful.widget.imagepicker;

class LoadCurrentRunnable implements Runnable{
	final PageChangeListener owner;
	LoadCurrentRunnable(PageChangeListener owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		ImagePageFragment currentFragment = owner.activity.pagerAdapter.getFragmentAt(owner.activity.viewPager.getCurrentItem());
		if (currentFragment != null) {
			currentFragment.loadImages();
		}
	}
}
