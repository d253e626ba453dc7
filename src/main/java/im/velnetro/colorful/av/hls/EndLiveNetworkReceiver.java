package im.velnetro.colorful.av.hls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import im.velnetro.colorful.receiver.NetworkDetectorReceiver;

/**
 * Registered once the last part is uploaded: when the connection comes back, the end of the live
 * is sent again unless it is already on its way.
 */
class EndLiveNetworkReceiver extends BroadcastReceiver {

    final HLSRecorderActivity activity;

    EndLiveNetworkReceiver(HLSRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkDetectorReceiver.isNetworkAvailable()) {
            activity.endLive(activity.roomNo, true);
        }
    }
}
