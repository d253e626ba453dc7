/*
 * Network failure handler for sending a circle comment. After the base handling, it logs under the
 * CircleDetailActivity tag, re-enables sendButton and shows a failure toast.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

/**
 * The comment stays in the input and the send button is enabled again.
 */
class CommentSendErrorListener extends ApiErrorCallback {

    final CircleDetailActivity activity;

    CommentSendErrorListener(CircleDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        LogUtils.log("CircleDetailActivity", "error = " + error.getMessage());
        // CommentSendListener re-enables the button for every answer, so both outcomes leave it
        // usable.
        activity.sendButton.setEnabled(true);
        AppHelper.showToastSafe(activity.getApplicationContext(), "评论失败");
    }
}
