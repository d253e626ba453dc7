/*
 * Result handler for a collect request from ChatActivity. After the base handling, an accepted
 * answer shows a success toast; a rejected one logs its message and code and shows the failure
 * toast.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.CollectAddResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class CollectResponseListener extends ApiCallback<CollectAddResponse> {

    final ChatActivity activity;

    CollectResponseListener(ChatActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(CollectAddResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            AppHelper.showToastSafe(activity.getApplicationContext(), "收藏成功");
        } else {
            // Logged under the same ChatActivity tag as network failures in CollectErrorListener.
            LogUtils.log("ChatActivity", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
            AppHelper.showToastSafe(activity.getApplicationContext(), "收藏失败");
        }
    }
}
