/*
 * Feeds the ViewPager from the owning ArticeInfoFragment's fragments list and remembers each page
 * it hands out, keyed by position, so other classes can later reach a live page through
 * getCachedFragment.
 */
package im.velnetro.colorful.fragment;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

class ArticlePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
	
	final ArticeInfoFragment fragment;

	/**
	 * Filled by getItem and emptied by destroyItem, so it holds only pages handed out and not yet
	 * destroyed; any other position looks up as null.
	 */
	private Map<Integer, BaseArticleFragment> fragmentCache = new HashMap<Integer, BaseArticleFragment>();
	
	public ArticlePagerAdapter(ArticeInfoFragment fragment, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.fragment = fragment;
	}

	@Override
	public Fragment getItem(int pos) {
		BaseArticleFragment fr = (BaseArticleFragment) fragment.fragments.get(pos);
		fragmentCache.put(pos, fr);
		return fr;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		fragmentCache.remove(position);
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return fragment.fragments != null ? fragment.fragments.size() : 0;
	}
	
	public BaseArticleFragment getCachedFragment(int position) {
		return fragmentCache.get(position);
	}

}
