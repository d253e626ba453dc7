package im.velnetro.colorful.fragment;

import android.view.View;
import android.widget.AdapterView;

import im.velnetro.colorful.db.bean.Contact;

class ContactLongClickListener
	implements AdapterView.OnItemLongClickListener
{
	final ContactsListFragment fragment;

	ContactLongClickListener(ContactsListFragment fragment)
	{
		this.fragment = fragment;
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		if ((this.fragment.mode == 0) && (position >= 1))
		{
			Contact contact = (Contact)this.fragment.visibleContacts.get(position - 1);
			this.fragment.confirmDeleteContact(contact);
		}
		return true;
	}
}
