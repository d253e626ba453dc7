/*
 * Releases live-session resources once the end-live request answers, whatever its success flag
 * says. It unregisters the connectivity receiver, releases the wake lock, clears keep-screen-on
 * and finally shows the live dialog.
 */
package im.velnetro.colorful.av.hls;

import android.content.Context;
import android.view.WindowManager;

import im.velnetro.colorful.av.hls.request.EndLiveResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

    class EndLiveListener extends ApiCallback<EndLiveResponse> {
        final HLSRecorderActivity activity;

        EndLiveListener(HLSRecorderActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void a(EndLiveResponse response) {
            super.a(response);
            if (response.isSuccess()) {
                LogUtils.log("HLSRecorderActivity", "end live success");
            } else {
                LogUtils.log("HLSRecorderActivity", "endLive MyResponseListener is not success");
            }

            //unregister the broadcast receiver
            if (activity.connectivityReceiver != null) {
                // Nulling the field stops a later response from unregistering the same receiver
                // again, which Android rejects with an exception.
                activity.unregisterReceiver(activity.connectivityReceiver);
                activity.connectivityReceiver = null;
            }

            //release the wake lock
            if (activity.wakeLock != null && activity.wakeLock.isHeld()) activity.wakeLock.release();
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            activity.showLiveDialog();
        }
    }
