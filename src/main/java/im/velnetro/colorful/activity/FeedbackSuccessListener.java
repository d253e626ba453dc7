/*
 * Answer side of FeedBackActivity's submit, choosing between closing the screen and a failure
 * toast by isSuccess.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.FeedbackCreateResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

/**
 * Sent feedback thanks the user and closes the screen; a rejected one keeps the text.
 */
class FeedbackSuccessListener extends ApiCallback<FeedbackCreateResponse> {

    final FeedBackActivity activity;

    FeedbackSuccessListener(FeedBackActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(FeedbackCreateResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            // The keyboard is hidden before finish, while the activity is still open.
            AppHelper.hideSoftInput(activity);
            AppHelper.showToastSafe(activity.getApplicationContext(), "感谢您的反馈");
            activity.finish();
        } else {
            // The server message and error code go only to the log; the user sees the generic
            // failure toast.
            LogUtils.log("FeedBackActivity", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
            AppHelper.showToastSafe(activity.getApplicationContext(), "提交失败");
        }
    }
}
