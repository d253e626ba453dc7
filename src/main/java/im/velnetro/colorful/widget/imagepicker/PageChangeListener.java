/*
 * Reacts to page changes in ImagePagerActivity by refreshing the original and selection controls.
 * In picker mode it sets a position title. In preview mode with more than one path it shows an
 * index hint that DelayedPageRunnable hides after 2 s. Off Wi-Fi it posts LoadCurrentRunnable. The
 * position field is fixed at construction, while onPageSelected's parameter is the newly selected
 * page.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.support.v4.view.ViewPager;

import im.velnetro.colorful.net.ConnectionUtils;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final ImagePagerActivity activity;
	final int position;
	PageChangeListener(ImagePagerActivity activity, int position){
		this.activity = activity;
		this.position = position;
	}
	@Override
	public void onPageSelected(int position) {
		activity.updateOriginalButton(true);
		activity.updateSelectionState(position);
		// 选择器模式显示的标题，区别点击查看大图操作
		if (!activity.previewOnly) {
			if (activity.imageList != null) {
				activity.setNavigationTitle((position + 1) + "/" + activity.imageList.size());
			}
		} else { // 点击查看大图，可以显示总数的情况
			if (activity.imagesPath.length != 1) {
				// Each selection bumps hintCount and passes that value to the delayed runnable, so
				// only the latest selection's runnable hides the hint. The title and hint are
				// 1-based: position 2 of 5 reads 3/5.
				activity.hintCount++;
				activity.hintView.setText((position + 1) + "/" + activity.imagesPath.length);
				activity.showHint();
				int count = activity.hintCount;
				activity.hintView.postDelayed(new DelayedPageRunnable(this,count), 2000);
			}
		}
		// 当滑动到当前位置时重新加载图片
		if ((!activity.showOriginal || this.position == 0) && !ConnectionUtils.isWifiConnected()) {
			// Off Wi-Fi this runs unless showOriginal is set and the constructor position is
			// non-zero. showOriginal is then cleared for the next page change.
			activity.viewPager.postDelayed(new LoadCurrentRunnable(this), 300);
		}
		activity.showOriginal = false;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
