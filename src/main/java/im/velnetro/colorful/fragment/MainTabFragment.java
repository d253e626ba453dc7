/*
 * Hosts three feed tabs in a ViewPager with a sliding tab strip, both built in onCreateView.
 * MainPagerAdapter fills the pages array lazily. MainTabChangeListener writes currentPage and
 * posts through handler, which is why those fields are package-visible. onChildAttached,
 * refreshFirstPage and onActivityResult all reach pages by index.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import im.velnetro.colorful.R;
import im.velnetro.colorful.lib.pagerslidingtabstrip.PagerSlidingTabStrip;
import im.velnetro.colorful.util.ScreenUtils;

public class MainTabFragment extends BaseArticleFragment implements ChildFragmentCallback {

	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	
	int currentPage = 0;
	Handler handler = new Handler();

	/**
	 * Has one slot per tab, and a slot stays null until the adapter's getItem creates its
	 * fragment.
	 */
	public BaseArticleFragment[] pages = new BaseArticleFragment[3];

	/**
	 * Returns null until the first tab's fragment has been created.
	 */
	public FeedListFragment getFirstPage() {
		return (FeedListFragment)pages[0];
	}

	public void setCurrentPage(int page) {
		if (viewPager != null)
		{
			viewPager.setCurrentItem(page);
		}
	}
	
	@Override
	public void onChildAttached(BaseArticleFragment fragment) {		 
		// Only the current tab's child is set up, 500 ms after it is attached.
		if (fragment.equals(pages[currentPage])) {
			handler.postDelayed(new FragmentSelectRunnable(this, fragment), 500);
		}
	}
	
	public void refreshFirstPage() {
		// Acts on the pager's current item, which need not be page 0. On the second tab, for
		// example, it refreshes the 推荐 feed.
		int currentItem = viewPager.getCurrentItem();
		FeedListFragment fragment = (FeedListFragment)pages[currentItem];
		fragment.scrollToTopAndRefresh();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is forwarded to the first two pages only. The 广场 page at index 2 does not
		// receive it.
		if (pages[0] != null) {
			pages[0].onActivityResult(requestCode, resultCode, data);
		}
		if (pages[1] != null) {
			pages[1].onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = this.inflater.inflate(R.layout.fragment_main_tab, container, false);
		
		viewPager = (ViewPager) rootView.findViewById(R.id.pager);
		MainPagerAdapter pagerAdapter = new MainPagerAdapter(this, getChildFragmentManager());
		
		// Converts the 3.33 dp gap between pages to pixels.
		viewPager.setPageMargin(ScreenUtils.dpToPx(3.33f));
		viewPager.setPageMarginDrawable(R.color.bg_pager_margin);
		// Keeps one neighbouring page alive on each side, so children can attach before they are
		// current.
		viewPager.setOffscreenPageLimit(1);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));

		tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tab_main);
		tabStrip.setIndicatorColorResource(R.color.colorPrimary);
		tabStrip.setTextColor(getResources().getColor(R.color.colorPrimary));

		tabStrip.setViewPager(viewPager);
		tabStrip.setOnPageChangeListener(new MainTabChangeListener(this));

		return rootView;
	}

	
}
