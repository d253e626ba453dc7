package im.velnetro.colorful.fragment;

import android.view.View;
import android.widget.AdapterView;

import im.velnetro.colorful.db.bean.Contact;

class ContactLongClickListener
	implements AdapterView.OnItemLongClickListener
{
	final ContactsListFragment fragment;

	ContactLongClickListener(ContactsListFragment paramContactsListFragment)
	{
		this.fragment = paramContactsListFragment;
	}

	public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		if ((this.fragment.mode == 0) && (paramInt >= 1))
		{
			Contact localContact = (Contact)this.fragment.visibleContacts.get(paramInt - 1);
			this.fragment.confirmDeleteContact(localContact);
		}
		return true;
	}
}
