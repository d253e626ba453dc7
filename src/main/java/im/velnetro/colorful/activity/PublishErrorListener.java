/*
 * Error handler for the announcement update. After the base class handles the error, it logs the
 * message and shows a failure toast; the screen stays open so the user can retry.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class PublishErrorListener extends ApiErrorCallback {

    final PublishClubActivity activity;

    PublishErrorListener(PublishClubActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        // getMessage may be null, which makes the log read "error = null".
        LogUtils.log("PublishClubActivity", "error = " + error.getMessage());
        AppHelper.showToastSafe(activity.getApplicationContext(), "修改失败");
    }
}
