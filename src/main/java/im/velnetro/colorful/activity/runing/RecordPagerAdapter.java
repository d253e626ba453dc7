/*
 * Supplies three pages to the cycling record screen's view pager, each a RankingFragment told its
 * page index. Fragments are created lazily and cached in the activity's fragments array, which the
 * page change listener also reads. That array must have at least three slots before the pager asks
 * for pages.
 */
package im.velnetro.colorful.activity.runing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import im.velnetro.colorful.fragment.RankingFragment;

public class RecordPagerAdapter extends FragmentPagerAdapter {

    final CyclingRecordActivity activity;

    /**
     * Both the page count and the titles come from this array.
     */
    private String[] titles = new String[] { "本周", "本月", "年度" };

    public RecordPagerAdapter(CyclingRecordActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int pageIndex) {
        // A cached fragment is returned as is, so setIndex runs once per slot.
        if (activity.fragments[pageIndex] == null) {
            if (pageIndex == 0) {
                activity.fragments[pageIndex] = new RankingFragment();
                ((RankingFragment) activity.fragments[0]).setIndex(0);
            } else if (pageIndex == 1) {
                activity.fragments[pageIndex] = new RankingFragment();
                ((RankingFragment) activity.fragments[1]).setIndex(1);
            } else {
                // Any index other than 0 and 1 lands here and is given index 2.
                activity.fragments[pageIndex] = new RankingFragment();
                ((RankingFragment) activity.fragments[2]).setIndex(2);
            }
        }
        return activity.fragments[pageIndex];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
