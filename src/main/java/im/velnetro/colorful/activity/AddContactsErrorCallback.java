/*
 * Handles a failed friend-request send from AddPhoneContactsActivity: the a override passes the
 * Volley error to ApiErrorCallback first, then shows a short failure toast.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;

class AddContactsErrorCallback extends ApiErrorCallback {

    AddContactsErrorCallback(AddPhoneContactsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        AppHelper.showToastSafe(activity.getApplicationContext(), "好友申请发送失败");
    }

    /**
     * Read only to reach the activity's application context for the toast.
     */
    final AddPhoneContactsActivity activity;
}
