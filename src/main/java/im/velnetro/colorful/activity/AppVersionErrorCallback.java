/*
 * On a failed version-check request it runs ApiErrorCallback's handling, then logs the error
 * message, touching none of the activity's fields.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

/**
 * isUpdateAvailable stays unknown, so the next tap on check_version asks again.
 */
class AppVersionErrorCallback extends ApiErrorCallback {

    final AccountManageActivity activity;

    AppVersionErrorCallback(AccountManageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        // super runs first, so the shared error handling comes before the log line.
        super.a(error);
        LogUtils.log("AccountManageActivity", "error = " + error.getMessage());
    }
}
