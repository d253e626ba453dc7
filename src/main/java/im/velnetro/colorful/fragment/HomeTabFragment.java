package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.db.bean.ApplyFriend;
import im.velnetro.colorful.db.dao.ApplyFriendDao;
import im.velnetro.colorful.db.dao.ApplyFriendListener;
import im.velnetro.colorful.lib.pagerslidingtabstrip.PagerSlidingTabStrip;
import im.velnetro.colorful.listener.UnreadCountListener;
import im.velnetro.colorful.util.ScreenUtils;
import im.velnetro.colorful.widget.CustomViewPager;

/**
 * 联系人主界面，包含三个分页
 */
public class HomeTabFragment extends BaseArticleFragment implements
		ViewPager.OnPageChangeListener, UnreadCountListener, ApplyFriendListener {

	private ViewPager viewPager;
	private TabPagerAdapter pagerAdapter;
	PagerSlidingTabStrip tabStrip;
	/** 当前页面Id */
	private int currentPage = 0;
	Handler handler = new Handler();

	public BaseArticleFragment[] fragments = new BaseArticleFragment[3];

	protected void initViewPager() {
		viewPager = (CustomViewPager) rootView
				.findViewById(R.id.viewPager_cont);
		viewPager.setPageMargin(ScreenUtils.dpToPx(3.33f));
		viewPager.setPageMarginDrawable(R.color.item_interest_bg_normal);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentPage);
		viewPager.setOffscreenPageLimit(0);
		viewPager.setOnPageChangeListener(this);
		tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tab_strip);
		tabStrip.setViewPager(viewPager);
		tabStrip.setIndicatorColorResource(R.color.blue2);
		tabStrip.setTextColor(getResources().getColor(R.color.blue2));
		tabStrip.setOnPageChangeListener(new TabPageListener(this));

		ApplyFriendDao.getInstance().addListener(this);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int page) {
		currentPage = page;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	public boolean isContactsListTop() {
		if (fragments[1] != null)
			return ((ContactsListFragment) fragments[1]).showSearchHint();
		else
			return false;
	}

	public void refreshContacts() {
		if (fragments[1] != null)
			((ContactsListFragment) fragments[1]).focusSearch();
	}

	public void selectPage(int page) {
		if (viewPager != null) {
			viewPager.setCurrentItem(page);
		}
	}

	@Override
	public void onUnreadCountChanged(int unreadCount) {
		if (tabStrip != null) {
			if (unreadCount == 0) {
				tabStrip.setTipGone(0);
				if (getActivity() != null)
					((MainActivity) getActivity()).setMessageCount(0);
			} else {
				String tip = unreadCount > 99 ? "..." : unreadCount + "";
				tabStrip.a(0, tip);
				if (getActivity() != null)
					((MainActivity) getActivity()).setMessageCount(unreadCount);
			}
		}
	}

	public void applySearch(String channelId) {
		if (fragments[0] != null) {
			((ChatListFragment) fragments[0])
					.removeConversationByChannel(channelId);
			((ChatListFragment) fragments[0]).refreshUnreadCount();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViewPager();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100) {
			if (fragments[2] != null)
				((DiscoverFragment) fragments[2]).refreshFootPrintDot();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pagerAdapter = new TabPagerAdapter(this, getChildFragmentManager());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return rootView = inflater
				.inflate(R.layout.fragment_contacts, container, false);
	}

	@Override
	public void onDestroy() {
		if (fragments[0] != null)
			((ChatListFragment) fragments[0]).clearUnreadListener();
		ApplyFriendDao.getInstance().removeListener(this);
		super.onDestroy();
	}

	/** 处理好友申请的消息 */
	@Override
	public void onApplyFriendChanged(ApplyFriend apply) {
		long unreadCount = ApplyFriendDao.getInstance().getUnreadCount();
		if (tabStrip != null) {
			handler.post(new UnreadCountRunnable(this, unreadCount));
		}
	}
}
