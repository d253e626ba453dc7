/*
 * Handles the reply telling which phone contacts the server knows. The progress indicator closes
 * first in both outcomes. On success allContacts is rebuilt from the reply, selectedContacts is
 * reset to the full list, and the adapter redraws; contactContainer is visible only when the list
 * is empty. On failure it is always shown.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.View;

import com.velnetro.api.domain.UserContacts;
import com.velnetro.api.response.UsersContactsListResponse;

import im.velnetro.colorful.bean.LocalUserContacts;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.util.LogUtils;

/**
 * Shows the phone contacts that have a role; with none, the invite tip stays.
 */
class SyncContactsCallback extends ApiCallback<UsersContactsListResponse> {

    final AddPhoneContactsActivity activity;

    SyncContactsCallback(AddPhoneContactsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(UsersContactsListResponse response) {
        super.a(response);
        activity.dismissProgress();
        if (response.isSuccess()) {
            // Cleared even when the reply carries no list, so a null contacts field ends as an
            // empty list with the container shown.
            activity.allContacts.clear();
            if (response.getContacts() != null) {
                for (UserContacts contact : response.getContacts()) {
                    // A Gson round trip copies fields with matching names from the API type into
                    // the local type; fields that exist only in LocalUserContacts keep their
                    // defaults.
                    activity.allContacts.add((LocalUserContacts) GsonUtils.fromJson(GsonUtils.toJson(contact), LocalUserContacts.class));
                }
            }
            // Any search filter typed earlier is dropped here; the full list shows until the text
            // changes again and SearchTextWatcher filters anew.
            activity.selectedContacts.clear();
            activity.selectedContacts.addAll(activity.allContacts);
            activity.contactAdapter.notifyDataSetChanged();
            activity.contactContainer.setVisibility(activity.allContacts.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            activity.contactContainer.setVisibility(View.VISIBLE);
            LogUtils.log("AddPhoneContactsActivity", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
        }
    }
}
