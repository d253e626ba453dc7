package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import im.velnetro.colorful.activity.PersonalPageActivity;
import im.velnetro.colorful.db.bean.Contact;

class ContactItemClickListener
		implements
			AdapterView.OnItemClickListener
{
	final ContactsListFragment fragment;

	ContactItemClickListener(ContactsListFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id)
	{
		Contact contact = (Contact) this.fragment.contacts.get(position);
		Object intent;
		switch (this.fragment.mode)
		{
		case 0:
			intent = new Intent(this.fragment.activity,
					PersonalPageActivity.class);
			((Intent) intent).putExtra("extra_role_id", contact.getId());
			this.fragment.activity.startActivity((Intent) intent);
			break;
		case 1:
			this.fragment.confirmSendCardToChat(contact);
			break;
		case 2:
			this.fragment.confirmSendToContact(contact);
			break;
		case 3:
			this.fragment.confirmSendShare(contact);
			break;
		case 4:
			this.fragment.confirmSendProfile(contact);
			break;
		case 5:
			this.fragment.confirmForwardContact(contact);
			break;
		case 6:
			this.fragment.confirmSendArticle(contact);
			break;
		default:

			break;
		}
	}
}
