/*
 * Every edit rebuilds the results from fragment.contactsByNickname into fragment.contacts, the
 * list behind searchAdapter, and the adapter is told to redraw after each change, so the list
 * always matches the current text.
 */
package im.velnetro.colorful.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import im.velnetro.colorful.db.bean.Contact;

/**
 * Watches the search input: a keyword fills the search list with the contacts whose nickname
 * contains it; an empty input goes back to the contact list.
 */
class SearchTextWatcher implements TextWatcher {
	final ContactsListFragment fragment;

	SearchTextWatcher(ContactsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String keyword = s.toString();
		// Cleared in both branches, so an emptied input leaves no stale results behind.
		fragment.contacts.clear();
		if (TextUtils.isEmpty(keyword)) {
			fragment.searchLayout.setVisibility(View.GONE);
			fragment.searchList.setVisibility(View.GONE);
			fragment.clearButton.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.sideBar.setVisibility(View.VISIBLE);
			fragment.headerSearchInput.setText("");
		} else {
			fragment.clearButton.setVisibility(View.VISIBLE);
			for (Contact contact : fragment.contactsByNickname.values()) {
				// contains is a case-sensitive substring test: keyword "ab" matches the nickname
				// "cab" but not "AB".
				if (contact.getNickename().contains(keyword)) {
					fragment.contacts.add(contact);
				}
			}
		}
		fragment.searchAdapter.notifyDataSetChanged();
	}
}
