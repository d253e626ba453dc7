/*
 * Handles the friend-apply answer for one contact of AddPhoneContactsActivity: on success it flags
 * that contact as waiting and redraws the list, and either way it shows a toast.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.domain.UserContacts;
import com.velnetro.api.response.FriendsApplyResponse;

import im.velnetro.colorful.bean.LocalUserContacts;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;

/**
 * A sent friend request marks the contact's row as waiting.
 */
class AddFriendCallback extends ApiCallback<FriendsApplyResponse> {

    final AddPhoneContactsActivity activity;
    final UserContacts contact;

    AddFriendCallback(AddPhoneContactsActivity activity, Context context, UserContacts contact) {
        super(context);
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public void a(FriendsApplyResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            // Only LocalUserContacts has isWait; a plain UserContacts is left unmarked, though the
            // list is still refreshed.
            if (contact instanceof LocalUserContacts) {
                ((LocalUserContacts) contact).isWait = true;
            }
            activity.contactAdapter.notifyDataSetChanged();
            AppHelper.showToastSafe(activity.getApplicationContext(), "好友申请已发送");
        } else {
            // A failed answer changes nothing in the list; only the toast tells the user.
            AppHelper.showToastSafe(activity.getApplicationContext(), "好友申请发送失败");
        }
    }
}
