/*
 * Network failure handler for deleting a circle comment. After the base handling, it logs under
 * the CircleDetailActivity tag and shows a failure toast; the comment list and reply count stay as
 * they were.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class CommentDeleteErrorListener extends ApiErrorCallback {

    final CircleDetailActivity activity;

    CommentDeleteErrorListener(CircleDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        LogUtils.log("CircleDetailActivity", "error = " + error.getMessage());
        AppHelper.showToastSafe(activity.getApplicationContext(), "删除失败");
    }
}
