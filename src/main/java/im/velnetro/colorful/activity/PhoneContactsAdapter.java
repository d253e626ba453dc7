/*
 * Adapts the activity's selectedContacts list to rows showing name, number and one action label.
 * The list is read on every call, so changes in the activity appear after notifyDataSetChanged.
 * The action label shows the contact's state, and a tap on it calls sendFriendRequest.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.bean.LocalUserContacts;

/**
 * Rows of the phone contacts that have a role: name, number and the friend state; "add" sends a
 * friend request.
 */
class PhoneContactsAdapter extends BaseAdapter {

	final AddPhoneContactsActivity activity;

	PhoneContactsAdapter(AddPhoneContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Read live from the activity, not copied.
		return activity.selectedContacts.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.selectedContacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row position doubles as the id; there is no stable id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows reuse their views, so every field below is reset on each call.
		if (convertView == null) {
			convertView = activity.mLayoutInflater.inflate(R.layout.item_phone_contact, parent, false);
		}
		final LocalUserContacts contact = activity.selectedContacts.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(contact.getName());
		((TextView) convertView.findViewById(R.id.phone)).setText(contact.getPhoneNum());
		TextView action = (TextView) convertView.findViewById(R.id.action);
		// An existing friend is checked before the waiting flag, so a contact with both shows as
		// added.
		if (contact.getIsFriend()) {
			action.setText("已添加");
			action.setEnabled(false);
		} else if (contact.isWait) {
			action.setText("等待验证");
			action.setEnabled(false);
		} else {
			action.setText("添加");
			action.setEnabled(true);
		}
		// Set on every call so a recycled row never keeps another contact's listener; disabled
		// labels do not deliver clicks.
		action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.sendFriendRequest(contact);
			}
		});
		return convertView;
	}
}
