/*
 * Volley error callback for the contact choose screen. It runs the base class handling first, then
 * logs the error's message under the tag "mm".
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class ContactsChooseErrorCallback extends ApiErrorCallback {
    final ContactsChooseActivity activity;

    ContactsChooseErrorCallback(ContactsChooseActivity activity, Context context){
        super(context);
        this.activity = activity;
        return;
    }

    @Override
    public void a(com.android.volley.VolleyError error){
        super.a(error);
        LogUtils.log("mm", new StringBuilder().append("error = ").append(error.getMessage()).toString());
        return;
    }
}
