/*
 * Handles the mobile-bind response for VerifyPhoneActivity. On success it shows a toast, returns
 * RESULT_OK with the intent that launched the activity, and finishes it. A response that is not a
 * success leaves the screen open, with nothing done here beyond super.a.
 */
package im.velnetro.colorful.activity.bindphone;

import android.app.Activity;
import android.content.Context;

import com.velnetro.api.response.UsersMobileBindResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;

class BindMobileCallback extends ApiCallback<UsersMobileBindResponse> {
    final VerifyPhoneActivity activity;

    @Override
    public void a(UsersMobileBindResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            AppHelper.showToastSafe(activity, "绑定成功 ");
            activity.setResult(Activity.RESULT_OK, activity.launchIntent);
            activity.finish();
        }
    }

    BindMobileCallback(VerifyPhoneActivity verifyphoneactivity, Context context) {
        super(context);
        activity = verifyphoneactivity;
    }
}
