/*
 * Error side of the feedback submit. It logs and shows the same failure toast as a rejected answer
 * in FeedbackSuccessListener, leaving the screen and its text open for another try.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class FeedbackErrorListener extends ApiErrorCallback {

    final FeedBackActivity activity;

    FeedbackErrorListener(FeedBackActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        LogUtils.log("FeedBackActivity", "error = " + error.getMessage());
        AppHelper.showToastSafe(activity.getApplicationContext(), "提交失败");
    }
}
