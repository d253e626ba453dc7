/*
 * Handles an end-live response by logging when it succeeded. Unlike EndLiveListener, it releases
 * no receiver, wake lock or screen flag and shows no dialog.
 */
package im.velnetro.colorful.av.hls;

import android.content.Context;

import im.velnetro.colorful.av.hls.request.EndLiveResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

class EndLiveSuccessListener extends ApiCallback<EndLiveResponse> {
    final HLSRecorderActivity activity;

    EndLiveSuccessListener(HLSRecorderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(EndLiveResponse resp) {
        super.a(resp);
        if (resp.isSuccess()) {
            LogUtils.log("HLSRecorderActivity", "end live success");
        }
    }
}
