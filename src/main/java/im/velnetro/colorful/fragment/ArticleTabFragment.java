/*
 * Builds one ArticleListFragment page per ArticleModule and shows the pages in a ViewPager with a
 * sliding tab strip. setModules must run before onCreateView, because the pages are created there
 * from the modules list. onActivityCreated then attaches the adapter and the page listeners.
 * currentPage is shared with ModuleTabListener, which writes it on page selection.
 * refreshCurrentPage, updateLocation and onChildAttached read currentPage and act on the page at
 * that index.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnetro.api.domain.ArticleModule;

import im.velnetro.colorful.R;
import im.velnetro.colorful.lib.pagerslidingtabstrip.PagerSlidingTabStrip;
import im.velnetro.colorful.data.LocationHelper;
import im.velnetro.colorful.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ArticleTabFragment extends BaseArticleFragment implements ChildFragmentCallback {

	private TextView titleView;
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	/**
	 * Holds one list fragment per module, in module order. It is null until onCreateView runs, so
	 * refreshCurrentPage, updateLocation and onChildAttached must not be called before then.
	 */
	List<ArticleListFragment> pages;
	private View tabContainer;
	
	/**
	 * Index into both pages and modules of the selected tab. It is reset to 0 in onActivityCreated
	 * and updated by ModuleTabListener.
	 */
	int currentPage = 0;
	List<ArticleModule> modules = new ArrayList<>();
	/**
	 * Posts LoadModuleRunnable so that a child starts loading 500 ms after it is attached.
	 */
	private Handler handler = new Handler();

	public void refreshCurrentPage() {
		ArticleListFragment fragment = (ArticleListFragment)pages.get(currentPage);
		fragment.scrollToTop();
	}

	public void updateLocation(double lat, double lng) {
		ArticleListFragment fragment = (ArticleListFragment)pages.get(currentPage);
		fragment.updateLocation(lat, lng);
	}
	
	public void setCurrentPage(int page) {
		if (viewPager != null)
		{
			viewPager.setCurrentItem(page);
		}
	}
	
	@Override
	public void onChildAttached(BaseArticleFragment fragment) {
		// Only the child at the current index is scheduled here. Neighbouring pages that the pager
		// attaches offscreen are left alone.
		if (fragment.equals(pages.get(currentPage))) {
			handler.postDelayed(new LoadModuleRunnable(this, fragment), 500);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = this.inflater.inflate(R.layout.fragment_article_tab, container, false);
		viewPager = (ViewPager) rootView.findViewById(R.id.pager);
		titleView = (TextView) rootView.findViewById(R.id.tv_title);

		pages = new ArrayList<>();
		for (ArticleModule module : modules) {
			ArticleListFragment listFragment = new ArticleListFragment();
			// indexOf returns the first element equal to the module. If two modules compare equal,
			// both pages get the lower index; for example, modules A, B, A give request types 0,
			// 1, 0.
			int type = modules.indexOf(module);
			listFragment.setRequestType(type);
			// Only the first module's page loads comment notifications.
			if (type == 0)
			{
				listFragment.loadCommentNotify();
			}
			listFragment.setModule(module);
			pages.add(listFragment);
		}

		tabContainer = rootView.findViewById(R.id.layout_tab_container);
		tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tab_main);
		tabStrip.setIndicatorColorResource(R.color.colorPrimary);
		tabStrip.setTextColor(getResources().getColor(R.color.colorPrimary));
		
		return rootView;
	}

	@Override
	public void onDestroy() {
		LocationHelper.stop();
		super.onDestroy();
	}

	/**
	 * Keeps the given list by reference. Pages are built from it only in onCreateView, so a later
	 * call changes no pages, but ModuleTabListener reads the new list.
	 */
	public void setModules(List<ArticleModule> modules1) {
		this.modules = modules1;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		ModulePagerAdapter pagerAdapter = new ModulePagerAdapter(this, getChildFragmentManager());

		// Converts the 3.33 dp gap between pages to pixels.
		viewPager.setPageMargin(ScreenUtils.dpToPx(3.33f));
		viewPager.setPageMarginDrawable(R.color.bg_pager_margin);
		// Keeps one page on each side of the current one alive, which is why onChildAttached can
		// see attached pages that are not current.
		viewPager.setOffscreenPageLimit(1);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ModuleTabListener(this));

		// The adapter starts at item 0, so currentPage is set to match before any page is
		// selected.
		currentPage = 0;
		tabStrip.setViewPager(viewPager);
		tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));

		// 只有一个模块时隐藏标签栏
		if (viewPager.getAdapter().getCount() < 2) {
			tabContainer.setVisibility(View.GONE);
		}
	}

	
}
