/*
 * Relays ViewPager page events to a PagerSlidingTabStrip and keeps the strip in step with the
 * pager. Scroll callbacks store the position and offset on the strip, slide the tab row and redraw
 * it. An idle state snaps the row to the current page, and a selection recolors every tab title.
 * Each callback also forwards to the strip's pageListener, and scroll callbacks forward to
 * userPageListener first.
 */
package im.velnetro.colorful.lib.pagerslidingtabstrip;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.widget.TabItemView;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final PagerSlidingTabStrip tabStrip;

	TabPageChangeListener(PagerSlidingTabStrip tabStrip) {
		this.tabStrip = tabStrip;
	}

	@Override
	public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels) {
		if(tabStrip.userPageListener != null)
			tabStrip.userPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		// Sent on every scroll callback, so receivers get many broadcasts during one swipe.
		LocalBroadcastManager.getInstance(ColorfulApplication.getAppContext()).sendBroadcast(new Intent("im.velnetro.colorful.toast"));
		tabStrip.currentPosition = position;
		tabStrip.currentPositionOffset = positionOffset;

		// Skips scrolling when no tab view exists at this position. With an offset of 0.5 and a
		// tab 200 px wide, the row scrolls by 100 px.
		if (tabStrip.tabsContainer.getChildCount() > position) {

			tabStrip.scrollToChild(position, (int) (positionOffset * tabStrip.tabsContainer.getChildAt(position).getWidth()));
		}

		// Forces a redraw so the strip paints with the stored position and offset.
		tabStrip.invalidate();

		if (tabStrip.pageListener != null) {
			tabStrip.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged (int state) {
		// When scrolling stops, the row is aligned to the pager's current item with no partial
		// offset.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			tabStrip.scrollToChild(tabStrip.viewPager.getCurrentItem(), 0);
		}

		if (tabStrip.pageListener != null) {
			tabStrip.pageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageSelected (int position) {
		if (tabStrip.pageListener != null) {
			tabStrip.pageListener.onPageSelected(position);
		}

		// Each child is cast to TabItemView. The selected color follows viewPager.getCurrentItem()
		// rather than the position argument.
		for (int i = 0; i < tabStrip.tabCount; i++) {
			TextView titleView = ((TabItemView) tabStrip.tabsContainer.getChildAt(i)).getTitleTv();

			if (i == tabStrip.viewPager.getCurrentItem()) {
				titleView.setTextColor(tabStrip.selectedTextColor);
			} else {
				titleView.setTextColor(tabStrip.textColor);
			}
		}
	}
}
