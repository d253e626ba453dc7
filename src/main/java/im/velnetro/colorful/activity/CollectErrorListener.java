/*
 * Failure handler for collecting a chat message. After the base error handling, it logs the error
 * under the ChatActivity tag and shows a failure toast.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class CollectErrorListener extends ApiErrorCallback {

    final ChatActivity activity;

    CollectErrorListener(ChatActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        LogUtils.log("ChatActivity", "error = " + error.getMessage());
        // CollectResponseListener shows this same toast text when the server rejects the request.
        AppHelper.showToastSafe(activity.getApplicationContext(), "收藏失败");
    }
}
