package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import im.velnetro.colorful.activity.GroupChatListActivity;
import im.velnetro.colorful.activity.MyClubActivity;
import im.velnetro.colorful.activity.NewFriendsActivity;
import im.velnetro.colorful.activity.PersonalPageActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.Contact;

/**
 * Taps on the contact list. Row 0 is the search header, so row n shows visibleContacts[n - 1].
 * The fixed rows open new friends (-2), group chats (-3) and clubs (-4); while sending (modes 2
 * to 7) the group chat and club screens are opened for a result with the send screen's extras.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final ContactsListFragment fragment;

	ItemClickListener(ContactsListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Mode 4 (a message to forward) returns the chosen conversation (1000); the other send modes
	 * only close this screen once the target screen has sent.
	 */
	private int requestCode() {
		switch (fragment.mode) {
		case 4:
			return 1000;
		case 2:
			return 1001;
		case 3:
			return 1002;
		case 5:
			return 1003;
		case 6:
			return 1004;
		default:
			return 1005;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < 1) {
			return;
		}
		Contact contact = fragment.visibleContacts.get(position - 1);
		Intent intent;
		if (contact.getId() == -2L) {
			fragment.activity.startActivity(new Intent(fragment.activity, NewFriendsActivity.class));
		} else if (contact.getId() == -3L || contact.getId() == -4L) {
			if (contact.getId() == -3L) {
				intent = new Intent(fragment.activity, GroupChatListActivity.class);
			} else {
				intent = new Intent(fragment.activity, MyClubActivity.class);
				intent.putExtra("extra_title", "俱乐部");
				intent.putExtra("id", ColorfulApplication.getCurrentUserRole().getId().longValue());
			}
			if (fragment.mode == 0) {
				fragment.activity.startActivity(intent);
			} else {
				intent.putExtras(fragment.activity.getIntent());
				if (contact.getId() == -3L) {
					intent.putExtra("type", fragment.mode);
				} else {
					intent.putExtra("type", 3);
					intent.putExtra("club_send_type", fragment.mode);
				}
				fragment.startActivityForResult(intent, requestCode());
			}
		} else {
			switch (fragment.mode) {
			case 0:
				intent = new Intent(fragment.activity, PersonalPageActivity.class);
				intent.putExtra("extra_role_id", contact.getId());
				fragment.activity.startActivity(intent);
				break;
			case 1:
				fragment.confirmSendCardToChat(contact);
				break;
			case 2:
				fragment.confirmSendToContact(contact);
				break;
			case 3:
				fragment.confirmSendShare(contact);
				break;
			case 4:
				fragment.confirmSendProfile(contact);
				break;
			case 5:
				fragment.confirmForwardContact(contact);
				break;
			case 6:
				fragment.confirmSendArticle(contact);
				break;
			default:
				break;
			}
		}
	}
}
