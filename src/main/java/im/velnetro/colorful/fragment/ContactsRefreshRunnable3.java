package im.velnetro.colorful.fragment;

class ContactsRefreshRunnable3 implements Runnable
{
	final ContactsListFragment fragment;
	
	ContactsRefreshRunnable3(ContactsListFragment paramContactsListFragment)
	{
		this.fragment = paramContactsListFragment;
	}

	public void run() 
	{
		if (this.fragment.adapter != null)
		{
			this.fragment.adapter.notifyDataSetChanged();
		}
	}
}
