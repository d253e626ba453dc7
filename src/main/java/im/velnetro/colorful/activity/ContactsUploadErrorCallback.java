/*
 * Network-error counterpart of ContactsUploadCallback. After the base ApiErrorCallback handling it
 * logs the Volley error message under the "mm" tag and leaves the activity's phoneContacts
 * untouched.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class ContactsUploadErrorCallback extends ApiErrorCallback {
    final MainActivity activity;

    ContactsUploadErrorCallback(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        LogUtils.log("mm", "userContacts = " + error.getMessage());
    }
}
