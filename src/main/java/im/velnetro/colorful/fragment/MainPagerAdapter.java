/*
 * Supplies MainTabFragment's three feed tabs. Each FeedListFragment is created on first request
 * and cached in owner.pages so MainTabFragment can reach the page instances.
 */
package im.velnetro.colorful.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MainPagerAdapter extends FragmentPagerAdapter {
	final MainTabFragment owner;
	/**
	 * The title count sets the page count at 3, matching the size of MainTabFragment's pages
	 * array.
	 */
	private String titles[] = new String[]{"关注", "推荐", "广场"};

	public MainPagerAdapter(MainTabFragment owner, FragmentManager fm) {
		super(fm);
		this.owner=owner;
	}

	@Override
	public Fragment getItem(int position) {

		// Each slot is created once. Positions 0, 1 and 2 get list types 0, 4 and 6, shown under
		// the titles 关注, 推荐 and 广场.
		if (owner.pages[position] == null) {

			// 关注
			if (position == 0) {
				owner.pages[position] = new FeedListFragment();
				((FeedListFragment)owner.pages[0]).setListType(0);
			}
			// 推荐
			else if (position == 1) {
				owner.pages[position] = new FeedListFragment();
				((FeedListFragment)owner.pages[1]).setListType(4);
			}
			// 广场
			else {
				owner.pages[position] = new FeedListFragment();
				((FeedListFragment)owner.pages[2]).setListType(6);
			}
		}

		return owner.pages[position];
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {

		return titles[position];

	}
}
