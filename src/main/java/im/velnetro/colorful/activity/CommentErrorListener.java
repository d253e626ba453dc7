/*
 * Failure handler for a PostActivity comment request. It runs the base error handling and then
 * only logs the message; it changes no state and shows no toast.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class CommentErrorListener extends ApiErrorCallback {

    final PostActivity activity;

    CommentErrorListener(PostActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        LogUtils.log("PostActivity", "error = " + error.getMessage());
    }
}
