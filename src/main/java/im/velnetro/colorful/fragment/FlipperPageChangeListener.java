/*
 * Runs the comment flipper's automatic flipping only while the pager shows page 0, and stops it as
 * soon as any other page is selected.
 */
package im.velnetro.colorful.fragment;

import android.support.v4.view.ViewPager;

class FlipperPageChangeListener implements ViewPager.OnPageChangeListener {

	final ArticeInfoFragment fragment;

	FlipperPageChangeListener(ArticeInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int pos) {

		// only handle Flipper animation
		CommentFlipperFragment fragmentFlipper = (CommentFlipperFragment) fragment.pagerAdapter
				.getCachedFragment(0);
		
		// Page 0 must hold the cached CommentFlipperFragment; selecting page 2 stops flipping, and
		// going back to 0 restarts it.
		if (pos == 0) {
			fragmentFlipper.getFlipper().startFlipping();
		} else {
			fragmentFlipper.getFlipper().stopFlipping();
		}
	}

	@Override
	public void onPageScrolled(int pos, float posOffset, int posOffsetPix) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
