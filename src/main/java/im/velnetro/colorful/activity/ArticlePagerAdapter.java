package im.velnetro.colorful.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the article screen: the activity's fragments in order (placeholder, article,
 * comments).
 */
class ArticlePagerAdapter extends FragmentPagerAdapter {

	final ArticleInfoActivity activity;
	private final FragmentManager fragmentManager;
	/** The fragments handed to the pager so far. */
	List<Fragment> fragmentList = new ArrayList<Fragment>();

	ArticlePagerAdapter(ArticleInfoActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
		this.fragmentManager = fm;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = activity.fragments.get(position);
		fragmentList.add(fragment);
		return fragment;
	}

	@Override
	public int getCount() {
		return activity.fragments == null ? 0 : activity.fragments.size();
	}

	/**
	 * The fragment the pager shows at position, or null before the pager made it.
	 */
	Fragment findFragment(ViewPager pager, int position) {
		return fragmentManager.findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
	}
}
