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

	ContactItemClickListener(ContactsListFragment paramContactsListFragment)
	{
		this.fragment = paramContactsListFragment;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong)
	{
		Contact localContact = (Contact) this.fragment.contacts.get(paramInt);
		Object localObject;
		switch (this.fragment.mode)
		{
		case 0:
			localObject = new Intent(this.fragment.activity,
					PersonalPageActivity.class);
			((Intent) localObject).putExtra("extra_role_id", localContact.getId());
			this.fragment.activity.startActivity((Intent) localObject);
			break;
		case 1:
			this.fragment.confirmSendCardToChat(localContact);
			break;
		case 2:
			this.fragment.confirmSendToContact(localContact);
			break;
		case 3:
			this.fragment.confirmSendShare(localContact);
			break;
		case 4:
			this.fragment.confirmSendProfile(localContact);
			break;
		case 5:
			this.fragment.confirmForwardContact(localContact);
			break;
		case 6:
			this.fragment.confirmSendArticle(localContact);
			break;
		default:

			break;
		}
	}
}
