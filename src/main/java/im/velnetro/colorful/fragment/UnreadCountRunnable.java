package im.velnetro.colorful.fragment;

import im.velnetro.colorful.activity.MainActivity;

class UnreadCountRunnable implements Runnable {
	
	final HomeTabFragment fragment;
	final long count;
	
	UnreadCountRunnable(HomeTabFragment fragment, long count)
	{
		this.fragment = fragment;
		this.count = count;
	}

	@Override
	public void run() 
	{
		if (this.count > 0L)
		{
			String str;
			if (this.count > 99L)
				str = "...";
			else
				str = this.count + "";
			this.fragment.tabStrip.a(1, str);
			if (this.fragment.getActivity() != null)
				((MainActivity) this.fragment.getActivity()).setNewFriendCount((int)this.count);
		}
		else if (this.count == 0L)
		{
			this.fragment.tabStrip.setTipGone(1);
			if (this.fragment.getActivity() != null)
				((MainActivity) this.fragment.getActivity()).setNewFriendCount(0);
		}
	}
}
