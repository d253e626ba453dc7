/*
 * Page change listener whose only override, onPageSelected, does nothing, so attaching it has no
 * visible effect.
 */
package im.velnetro.colorful.activity.runing;

import android.support.v4.view.ViewPager;

class PageScrollListener extends ViewPager.SimpleOnPageChangeListener {

    final CyclingRecordActivity activity;

    PageScrollListener(CyclingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
    }
}
