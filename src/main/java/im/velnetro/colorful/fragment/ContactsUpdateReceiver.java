package im.velnetro.colorful.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

/**
 * "contactsupdate": the stored contacts changed, so they are loaded again. "toast": the tab strip
 * moved, so the search box lets go of the keyboard.
 */
class ContactsUpdateReceiver extends BroadcastReceiver {
	final ContactsListFragment fragment;

	ContactsUpdateReceiver(ContactsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("im.velnetro.colorful.contactsupdate".equals(intent.getAction())) {
			fragment.loadContacts(true);
		} else if (fragment.headerSearchInput != null) {
			((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(fragment.headerSearchInput.getWindowToken(), 0);
			fragment.headerSearchInput.setCursorVisible(false);
		}
	}
}
