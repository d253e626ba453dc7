/*
 * Retries the original-image load of the current page through loadCurrentImage. It expects
 * pagerAdapter to hold a fragment for the current index.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final ImagePagerActivity activity;
	RetryClickListener(ImagePagerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		ImagePageFragment currentFragment = activity.pagerAdapter.
				getFragmentAt(activity.viewPager.getCurrentItem());
		currentFragment.loadCurrentImage();
	}
}
