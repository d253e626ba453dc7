/*
 * Error handler for PhoneInviteActivity's invite request: its a override hands the Volley error to
 * ApiErrorCallback first, then logs the error message tagged with this class's simple name, adding
 * no toast of its own.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class PhoneInviteErrorCallback extends ApiErrorCallback {

    PhoneInviteErrorCallback(PhoneInviteActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        LogUtils.log(
                (new StringBuilder()).append(getClass().getSimpleName()).toString(),
                (new StringBuilder()).append("msg = ").append(error.getMessage())
                        .toString());
    }

    final PhoneInviteActivity activity;
}
