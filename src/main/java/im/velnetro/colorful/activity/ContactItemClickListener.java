/*
 * Toggles a contact's selection in ContactsChooseActivity. isChecked works as a three-state flag:
 * 0 cannot be toggled, 1 is selected and 2 is unselected. Each toggle updates pendingContacts, the
 * flag and the check icon, which is found by the contact's id used as a view tag. It then passes
 * the pending list to the activity.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.util.AppHelper;

class ContactItemClickListener implements OnItemClickListener {

	final ContactsChooseActivity activity;
	
	ContactItemClickListener(ContactsChooseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		Contact data = activity.allContacts.get(position);
		// Contacts with state 0 ignore the tap, and their icon and the pending list stay as they
		// are.
		if (data.getIsChecked() == 0) {
			return;
		}
		ImageView checkImageView = (ImageView) parent.findViewWithTag(data.getId());
		int resId = R.drawable.addmember_check_bg_unchecked;
		switch (data.getIsChecked()) {
			case 1:
				activity.pendingContacts.remove(data);
				data.setIsChecked(2);
				resId = R.drawable.addmember_check_bg_unchecked;
				break;
			case 2: //Unchecked
				// Selection stops at maxCount, and the toast text depends on mode. Mode 3 shows
				// the ten-person limit, mode 5 shows the invite limit when maxCount is 10 and the
				// club limit otherwise, and any other mode shows the group chat limit.
				if (activity.pendingContacts.size() >= activity.maxCount) {
					if (activity.mode == 3) {
						AppHelper.showToastSafe(activity.getApplicationContext(), "最多选择10个人");
					} else if (activity.mode == 5) {
						if (activity.maxCount == 10) {
							AppHelper.showToastSafe(activity.getApplicationContext(), "邀请人数不能超过10个人");
						} else {
							AppHelper.showToastSafe(activity.getApplicationContext(), "您的俱乐部人数已到达上限");
						}
					} else {
						AppHelper.showToastSafe(activity.getApplicationContext(), "您的群聊人数已到达上限");
					}
					return;
				}
				activity.pendingContacts.add(data);
				data.setIsChecked(1);
				resId = R.drawable.addmember_check_bg_checked;
				break;
		}
		checkImageView.setImageResource(resId);
		activity.updateSelected(activity.pendingContacts);
	}

}
