/*
 * Handles the response to the pigeon-create request sent from SendBirdMsgActivity. The progress
 * indicator is dismissed for either outcome. A failed result only logs the message, sub-message
 * and error code and leaves the screen open. Success shows the sent toast, records a SendPigeon
 * analytics event with value 1 and finishes the activity.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.response.LbsPigeonsCreateResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class PigeonCreateCallback extends ApiCallback<LbsPigeonsCreateResponse> {

    final SendBirdMsgActivity activity;

    PigeonCreateCallback(SendBirdMsgActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(LbsPigeonsCreateResponse result) {
        super.a(result);
        activity.dismissProgress();
        if (!result.isSuccess()) {
            LogUtils.logError("SendBirdMsgActivity", "msg = " + result.getMsg() + " subMsg = " + result.getSubMsg() + " code = " + result.getErrorCode());
        } else {
            AppHelper.showToastSafe(activity.getApplicationContext(), "放飞成功");
            MobclickAgent.onEvent(activity,"SendPigeon",null,1);
            activity.finish();
        }
    }

}
