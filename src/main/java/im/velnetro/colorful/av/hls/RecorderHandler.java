/*
 * Handler for the recorder activity. Message 1 finishes the activity. Message 2 is a tick that
 * repeats every 3 seconds: it turns the count in timestamp1 into a per-second value, divides it by
 * 1024, and shows the result through updateBitrateText.
 */
package im.velnetro.colorful.av.hls;

import android.os.Handler;
import android.os.Message;

class RecorderHandler extends Handler {

    final HLSRecorderActivity activity;

    RecorderHandler(HLSRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.finish();
                break;
            case 2:
                // The tick is rescheduled first, so it keeps running every 3000 ms whatever the
                // branch below does.
                sendEmptyMessageDelayed(2, 3000);
                long timestamp = System.currentTimeMillis();
                int bitrate = 0;
                // The first tick only records timestamp2, because a rate needs an earlier tick.
                // For example, timestamp1 30720 over 3.0 s gives 10240 per second, shown as 10. A
                // zero timestamp1 shows 0.
                if (this.activity.timestamp2 != 0) {
                    if (this.activity.timestamp1 != 0) {
                        double duration = (double) (timestamp - this.activity.timestamp2) / 1000.0;
                        double bitrateFloat = this.activity.timestamp1 / duration;
                        bitrate = (int) (bitrateFloat / 1024);
                    }
                    HLSRecorderActivity.updateBitrateText(this.activity, bitrate);
                    // timestamp1 is zeroed after each display, so each value shown covers one
                    // interval only.
                    this.activity.timestamp1 = 0;
                }
                this.activity.timestamp2 = timestamp;
                this.activity.counter3 = this.activity.counter2;
                break;
            default:
                break;
        }
    }
}
