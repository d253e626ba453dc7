package im.velnetro.colorful.fragment;

class ContactsRefreshRunnable implements Runnable 
{
	final ContactsListFragment fragment;

	ContactsRefreshRunnable(ContactsListFragment paramContactsListFragment)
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
