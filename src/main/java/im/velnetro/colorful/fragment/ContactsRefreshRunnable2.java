package im.velnetro.colorful.fragment;

class ContactsRefreshRunnable2 implements Runnable 
{
	final ContactsListFragment fragment;

	ContactsRefreshRunnable2(ContactsListFragment fragment)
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
