package im.velnetro.colorful.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Long press on a search result offers to delete that contact, in the plain contact list only.
 */
class SearchItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final ContactsListFragment fragment;

	SearchItemLongClickListener(ContactsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (fragment.mode == 0) {
			fragment.confirmDeleteContact(fragment.contacts.get(position));
		}
		return true;
	}
}
