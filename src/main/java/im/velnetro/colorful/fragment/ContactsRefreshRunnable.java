package im.velnetro.colorful.fragment;

class ContactsRefreshRunnable implements Runnable 
{
	final ContactsListFragment fragment;

	ContactsRefreshRunnable(ContactsListFragment fragment)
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
