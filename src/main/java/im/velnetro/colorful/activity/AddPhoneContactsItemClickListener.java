/*
 * Opens PersonalPageActivity for the tapped contact with its role id and from=1, as a result
 * request with code 101, after saving the tapped position in the activity's selectedIndex.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AddPhoneContactsItemClickListener implements AdapterView.OnItemClickListener {

	final AddPhoneContactsActivity activity;

	AddPhoneContactsItemClickListener(AddPhoneContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position;
		Intent i = new Intent(activity, PersonalPageActivity.class);
		// position must be a valid index into selectedContacts, or get throws before any page
		// opens.
		i.putExtra("extra_role_id", activity.selectedContacts.get(position).getRid());
		i.putExtra("from", 1);
		activity.startActivityForResult(i, 101);
	}

}
