/*
 * Volley error handler held with an AddPhoneContactsActivity; it runs the inherited a first and
 * then logs the error message.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class AddPhoneContactsErrorCallback extends ApiErrorCallback {
    final AddPhoneContactsActivity activity;

    AddPhoneContactsErrorCallback(AddPhoneContactsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        // getSimpleName gives the tag "AddPhoneContactsErrorCallback"; a null message is logged as
        // "emsg = null".
        LogUtils.log(getClass().getSimpleName(), "emsg = " + error.getMessage());
    }
}
