package im.velnetro.colorful.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import im.velnetro.colorful.R;

class TabPagerAdapter extends FragmentPagerAdapter {
	final HomeTabFragment homeTabFragment;
	String[] titles;

	public TabPagerAdapter(HomeTabFragment paramHomeTabFragment,
			FragmentManager paramFragmentManager) {
		super(paramFragmentManager);
		homeTabFragment = paramHomeTabFragment;
		titles = homeTabFragment.getResources().getStringArray(R.array.contacts_fragment_titles);
	}

	@Override
	public Fragment getItem(int paramInt) 
	{
		return createFragment(paramInt);
	}

	@Override
	public void destroyItem(ViewGroup paramViewGroup, int paramInt,
			Object paramObject) 
	{
	}

	@Override
	public int getCount() 
	{
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int paramInt) 
	{
		return titles[paramInt];
	}

	public BaseArticleFragment createFragment(int paramInt)
	{
		if (homeTabFragment.fragments[paramInt] == null)
		{
			if (paramInt == 0) 
			{
				((homeTabFragment.fragments)[paramInt]) = new ChatListFragment();
				((ChatListFragment) homeTabFragment.fragments[0])
						.setUnreadListener(homeTabFragment);
			} 
			else if (paramInt == 1) 
			{
				((homeTabFragment.fragments)[paramInt]) = new ContactsListFragment();
			} 
			else
			{
				((homeTabFragment.fragments)[paramInt]) = new DiscoverFragment();
			}
		}
		return homeTabFragment.fragments[paramInt];
	}
}
