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
	private List<ContactItem> items;

	public ContactsAdapter(PhoneManagerActivity activity, List<ContactItem> items) {
		this.activity = activity;
		this.items = items;
	}

	public void animateTo(List<ContactItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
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
		ContactItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(item.name);
		((TextView) convertView.findViewById(R.id.phone)).setText(item.phone);
		ImageView checkBox = (ImageView) convertView.findViewById(R.id.checkbox);
		checkBox.setTag(item.phone);
		checkBox.setImageResource(item.checked ? R.drawable.check_true : R.drawable.check_false);
		return convertView;
	}
}
