/*
 * Handles the response to a contacts upload made from AddPhoneContactsActivity. On success it
 * records the logged-in user's id under "last_uid" and asks the activity to sync phone contacts.
 * Otherwise it shows the activity's contact container and logs the server message and error code.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.UsersContactsUploadResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.util.PrefsUtils;

class ContactsUploadCallback2 extends ApiCallback<UsersContactsUploadResponse> {
    final AddPhoneContactsActivity activity;

    @Override
    public void a(UsersContactsUploadResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            // Written only on success, so a failed upload leaves any earlier stored id in place.
            PrefsUtils.putLong("last_uid", ColorfulApplication.getLoginUserId());
            activity.syncPhoneContacts();
        } else {
            // 0 is View.VISIBLE, so the container is shown again when the upload fails.
            activity.contactContainer.setVisibility(0);
            LogUtils.debug("mm", (new StringBuilder()).append("userContacts = ").append(response.getMsg()).append(" code = ").append(response.getErrorCode()).toString());
        }
    }

    ContactsUploadCallback2(AddPhoneContactsActivity addphonecontactsactivity, Context context) {
        super(context);
        activity = addphonecontactsactivity;
    }
}
