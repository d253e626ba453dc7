package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;

/**
 * The "invite" button of the phone contacts tip: opens the screen that invites phone contacts.
 */
class HofAdapter implements View.OnClickListener {

	final AddPhoneContactsActivity activity;

	HofAdapter(AddPhoneContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PhoneInviteActivity.class));
	}
}
