/*
 * Filters the add-phone-contacts list as the user types. Each edit rebuilds selectedContacts from
 * allContacts, then tells contactAdapter to redraw.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextWatcher;

import im.velnetro.colorful.bean.LocalUserContacts;

/**
 * Shows the contacts whose name or number contains the typed text; empty text shows them all.
 */
class SearchTextWatcher implements TextWatcher {

    final AddPhoneContactsActivity activity;

    SearchTextWatcher(AddPhoneContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed, so input made only of spaces counts as empty. Matching is a
        // case-sensitive substring test through contains.
        String keyword = s.toString().trim();
        // The list is cleared first, so each pass starts fresh instead of adding to the last
        // result. For example, going from "1" to "13" keeps only the contacts that contain "13".
        activity.selectedContacts.clear();
        for (LocalUserContacts contact : activity.allContacts) {
            // A null name or number just fails that one test, so a contact with no name can still
            // match on its number.
            if (keyword.length() == 0 || (contact.getName() != null && contact.getName().contains(keyword))
                    || (contact.getPhoneNum() != null && contact.getPhoneNum().contains(keyword))) {
                activity.selectedContacts.add(contact);
            }
        }
        activity.contactAdapter.notifyDataSetChanged();
    }
}
