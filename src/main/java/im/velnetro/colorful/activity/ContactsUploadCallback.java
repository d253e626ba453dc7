/*
 * Handles the response to MainActivity's phone-contacts upload. On success it stores the logged-in
 * user id under "last_uid" and empties the activity's phoneContacts list. On failure it only logs
 * the server message and error code under the "mm" tag.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.UsersContactsUploadResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.util.PrefsUtils;

class ContactsUploadCallback extends ApiCallback<UsersContactsUploadResponse> {

    final MainActivity activity;

    ContactsUploadCallback(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(UsersContactsUploadResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            PrefsUtils.putLong("last_uid", ColorfulApplication.getLoginUserId().longValue());
            activity.phoneContacts.clear();
        } else {
            LogUtils.log("mm", "userContacts = " + response.getMsg() + " code = " + response.getErrorCode());
        }
    }
}
