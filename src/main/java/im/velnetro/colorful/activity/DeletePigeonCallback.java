/*
 * Handles the server's answer to deleting one pigeon in MyBirdMsgActivity. On failure it logs the
 * message, sub-message and code. On success it records an analytics event, removes the row at the
 * captured position and refreshes the list.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.response.LbsPigeonsDestroyResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

class DeletePigeonCallback extends ApiCallback<LbsPigeonsDestroyResponse> {
    final MyBirdMsgActivity activity;
    final int position;

    DeletePigeonCallback(MyBirdMsgActivity activity, Context context, int position) {
        super(context);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void a(LbsPigeonsDestroyResponse response) {
        super.a(response);
        if (!response.isSuccess()) {
            LogUtils.log("MyBirdMsgActivity", "msg = " + response.getMsg() + " subMsg = " + response.getSubMsg() + " code = " + response.getErrorCode());
        } else {
            MobclickAgent.onEvent(activity, "DelPigeon", null, 1);
            // position is the index captured when the delete was requested, so it must still point
            // at the same item in birdMessages.
            activity.birdMessages.remove(position);
            activity.adapter.notifyDataSetChanged();
            // Removing the last row (size 1 to 0) shows the no_community placeholder; nothing here
            // hides it again.
            if (activity.birdMessages.size() == 0) {
                activity.findViewById(R.id.no_community).setVisibility(View.VISIBLE);
            }
        }
    }
}
