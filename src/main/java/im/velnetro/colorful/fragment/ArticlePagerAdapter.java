package im.velnetro.colorful.fragment;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

class ArticlePagerAdapter extends android.support.v4.app.ae {
	
	final ArticeInfoFragment fragment;

	/**
	 * Maps each position to the fragment last handed out; the entry is removed when the pager
	 * destroys that item.
	 */
	private Map<Integer, BaseArticleFragment> fragmentCache = new HashMap<Integer, BaseArticleFragment>();
	
	public ArticlePagerAdapter(ArticeInfoFragment fragment, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.fragment = fragment;
	}

	@Override
	public Fragment a(int pos) {
		BaseArticleFragment fr = (BaseArticleFragment) fragment.fragments.get(pos);
		fragmentCache.put(pos, fr);
		return fr;
	}

	@Override
	public void a(ViewGroup container, int position, Object object) {
		fragmentCache.remove(position);
		super.a(container, position, object);
	}

	@Override
	public int b() {
		return fragment.fragments != null ? fragment.fragments.size() : 0;
	}
	
	/**
	 * Returns null for any position not currently instantiated.
	 */
	public BaseArticleFragment getCachedFragment(int position) {
		return fragmentCache.get(position);
	}

}
