/*
 * Main-thread handler for the run screen with two messages. One sets the expand button's selected
 * state from the tracker's status. The other refreshes the elapsed time once a second.
 */
package im.velnetro.colorful.activity.runing;

import android.os.Handler;
import android.os.Message;

import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.location.TrackerStatus;

class TimerHandler extends Handler {

    final MainRunActivity activity;

    TimerHandler(MainRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // tracker status update
        case 4353:
            if (activity.tracker != null) {
                if (activity.tracker.status == TrackerStatus.VALID) {
                    // Selected marks any status other than VALID.
                    activity.expandButton.setSelected(false);
                } else {
                    activity.expandButton.setSelected(true);
                }
            }
            break;
        // elapsed time tick, repeated every second while running
        case 1:
            // Elapsed time is the current segment since startTime plus the earlier segments. For
            // example, 30000 ms now plus 120000 ms before shows 150000 ms.
            activity.segmentDuration = System.currentTimeMillis() - activity.startTime;
            long timeSpan = activity.segmentDuration + activity.totalDuration;
            activity.distanceText.setText(AppHelper.formatDuration(timeSpan));
            // The tick reposts itself only while running is true, so clearing that flag stops the
            // clock after at most one more update.
            if (activity.running) {
                sendEmptyMessageDelayed(1, 1000);
            }
            break;
        }
    }
}
