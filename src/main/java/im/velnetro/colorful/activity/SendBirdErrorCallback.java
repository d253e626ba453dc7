/*
 * On a failed send request, dismisses SendBirdMsgActivity's progress indicator and logs the error
 * message before handing the error to the base error callback.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class SendBirdErrorCallback extends ApiErrorCallback {

    final SendBirdMsgActivity activity;

    SendBirdErrorCallback(SendBirdMsgActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        activity.dismissProgress();
        LogUtils.logError("SendBirdMsgActivity", "error = " + error.getMessage());
        super.a(error);
    }

}
