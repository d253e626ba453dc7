package im.velnetro.colorful.fragment;

class ContactsRefreshRunnable3 implements Runnable
{
	final ContactsListFragment fragment;
	
	ContactsRefreshRunnable3(ContactsListFragment fragment)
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
