package im.velnetro.colorful.fragment;

class ContactsRefreshRunnable4 implements Runnable
{
	final ContactsListFragment fragment;
	
	ContactsRefreshRunnable4(ContactsListFragment fragment)
	{
		this.fragment = fragment;
	}

	public void run() 
	{
		if (this.fragment.adapter != null)
		{
			this.fragment.adapter.notifyDataSetChanged();
		}
	}
}
