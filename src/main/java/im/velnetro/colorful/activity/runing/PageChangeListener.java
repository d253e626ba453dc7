/*
 * Reacts to page swipes on the cycling record screen. It remembers the selected index, hides the
 * keyboard 100 ms later and reruns setupViews on that page's fragment.
 */
package im.velnetro.colorful.activity.runing;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final CyclingRecordActivity activity;

    PageChangeListener(CyclingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.pageIndex = position;
        activity.handler.postDelayed(new DelayedPageSelect(this), 100);
        // The fragment step is skipped when fragments is null, too short for the index, or the
        // slot is still empty. For example, index 2 against a two-slot array is skipped.
        if (activity.fragments == null || activity.fragments.length <= activity.pageIndex || activity.fragments[activity.pageIndex] == null) return;
        activity.fragments[activity.pageIndex].setupViews((Bundle) null);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
