/*
 * Handles the pigeon-list response for MyBirdMsgActivity: on success it appends the pigeons to
 * birdMessages and refreshes the adapter, and on failure it only logs.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.View;

import com.velnetro.api.response.LbsPigeonsAllResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

class PigeonListCallback extends ApiCallback<LbsPigeonsAllResponse> {
    final MyBirdMsgActivity activity;

    PigeonListCallback(MyBirdMsgActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(LbsPigeonsAllResponse apiResponse) {
        super.a(apiResponse);
        if (!apiResponse.isSuccess()) {
            LogUtils.log("MyBirdMsgActivity", "msg = " + apiResponse.getMsg() + " subMsg = " + apiResponse.getSubMsg() + " code = " + apiResponse.getErrorCode());
        } else {
            // addAll appends rather than replaces, so items already in the list are kept.
            activity.birdMessages.addAll(apiResponse.getPigeons());
            LogUtils.log("MyBirdMsgActivity", "size = " + activity.birdMessages.size());
            activity.adapter.notifyDataSetChanged();
            // If there are still no pigeons after the append, the no_community placeholder is
            // shown; this callback never hides it.
            if (activity.birdMessages.size() == 0) {
                activity.findViewById(R.id.no_community).setVisibility(View.VISIBLE);
            }
        }
    }
}
