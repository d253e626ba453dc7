package im.velnetro.colorful.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import im.velnetro.colorful.R;

class TabPagerAdapter extends FragmentPagerAdapter {
	final HomeTabFragment homeTabFragment;
	String[] titles;

	public TabPagerAdapter(HomeTabFragment homeFragment,
			FragmentManager fragmentManager) {
		super(fragmentManager);
		homeTabFragment = homeFragment;
		titles = homeTabFragment.getResources().getStringArray(R.array.contacts_fragment_titles);
	}

	@Override
	public Fragment getItem(int position) 
	{
		return createFragment(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position,
			Object object) 
	{
	}

	@Override
	public int getCount() 
	{
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) 
	{
		return titles[position];
	}

	public BaseArticleFragment createFragment(int position)
	{
		if (homeTabFragment.fragments[position] == null)
		{
			if (position == 0) 
			{
				((homeTabFragment.fragments)[position]) = new ChatListFragment();
				((ChatListFragment) homeTabFragment.fragments[0])
						.setUnreadListener(homeTabFragment);
			} 
			else if (position == 1) 
			{
				((homeTabFragment.fragments)[position]) = new ContactsListFragment();
			} 
			else
			{
				((homeTabFragment.fragments)[position]) = new DiscoverFragment();
			}
		}
		return homeTabFragment.fragments[position];
	}
}
