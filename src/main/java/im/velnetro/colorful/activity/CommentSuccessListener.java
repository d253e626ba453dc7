/*
 * Handles the answer to adding a comment from PostActivity. On success it resets the screen
 * through the activity's commentInput, webView and commentUrl fields; otherwise it only logs.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.ComponentCommentAddResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ClubListCache;
import im.velnetro.colorful.util.LogUtils;

/**
 * A sent comment clears the input and reloads the comment page, so it shows the new comment.
 */
class CommentSuccessListener extends ApiCallback<ComponentCommentAddResponse> {

    final PostActivity activity;

    CommentSuccessListener(PostActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(ComponentCommentAddResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            // The club list cache is dropped only on success; a rejected comment leaves it as it
            // was.
            ClubListCache.invalidate();
            AppHelper.showToastSafe(activity.getApplicationContext(), "发送成功");
            AppHelper.hideSoftInput(activity);
            activity.commentInput.setText("");
            // Reloading commentUrl is what makes the new comment appear, so commentUrl must be set
            // before a send.
            activity.webView.loadUrl(activity.commentUrl);
        } else {
            // A rejected comment keeps the typed text and the keyboard, so the user can send
            // again.
            LogUtils.log("PostActivity", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
        }
    }
}
