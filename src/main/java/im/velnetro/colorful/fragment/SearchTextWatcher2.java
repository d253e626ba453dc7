/*
 * Watches the contact list's header search input. When it has text, the list and side bar are
 * hidden, the search views are shown and the text is copied into the main search input. When it is
 * empty, the header hint is restored and the keyboard is hidden.
 */
package im.velnetro.colorful.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher2 implements TextWatcher{
	final ContactsListFragment fragment;
	SearchTextWatcher2(ContactsListFragment owner)
	{
		this.fragment=owner;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the whole header text, not only the edited part.
		String ticket = fragment.headerSearchInput.getText().toString();	
		if (!TextUtils.isEmpty(ticket))
		{
			fragment.listView.setVisibility(View.GONE);
			
			fragment.searchLayout.setVisibility(View.VISIBLE);
			fragment.searchList.setVisibility(View.VISIBLE);
			fragment.sideBar.setVisibility(View.GONE);				
			fragment.searchInput.requestFocus();
			fragment.searchInput.setText(ticket);
			// Puts the cursor at the end of the copied text; for example, "ab" gives selection 2.
			fragment.searchInput.setSelection(ticket.length());
			fragment.searchInput.setFocusable(true);
		}
		else
		{
			// With no text, the header input keeps focus but hides its cursor while the hint
			// shows.
			fragment.headerSearchHint.setVisibility(View.VISIBLE);
			fragment.headerSearchInput.setCursorVisible(false);
			fragment.headerSearchInput.requestFocus();
			fragment.hideKeyboard(fragment.getActivity());
		}
	}	
}
