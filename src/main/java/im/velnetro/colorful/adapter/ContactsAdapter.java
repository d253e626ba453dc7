package im.velnetro.colorful.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.ContactItem;
import im.velnetro.colorful.activity.PhoneManagerActivity;

import java.util.List;

/**
 * Rows of the phone book to invite from: name, number and a check mark tagged with the number,
 * which the screen's item click finds and flips. animateTo shows another list (the search
 * results or all contacts).
 */
public class ContactsAdapter extends BaseAdapter {

	private final PhoneManagerActivity activity;
	/** The contacts shown: all of them or the search results. */
	public List<ContactItem> contacts;

	public ContactsAdapter(PhoneManagerActivity activity, List<ContactItem> items) {
		this.activity = activity;
		this.contacts = items;
	}

	public void animateTo(List<ContactItem> items) {
		this.contacts = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.mLayoutInflater.inflate(R.layout.item_contact, parent, false);
		}
		ContactItem item = contacts.get(position);
		((TextView) convertView.findViewById(R.id.contactName)).setText(item.name);
		((TextView) convertView.findViewById(R.id.contactPhone)).setText(item.phone);
		ImageView checkBox = (ImageView) convertView.findViewById(R.id.contactCheckBox);
		checkBox.setTag(item.phone);
		checkBox.setImageResource(item.checked ? R.drawable.check_true : R.drawable.check_false);
		return convertView;
	}
}
