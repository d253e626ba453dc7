/*
 * Advances the recording counter by 5 on each run. On each multiple of 1000 it refreshes the
 * progress and elapsed-time views on the UI thread and requests a roll every 10000. Once progress
 * passes 1200 while recording, it stops recording instead.
 */
package im.velnetro.colorful.av.hls;

class RecordTimerTask implements Runnable {
    final HLSRecorderActivity activity;
    final float scale;

    RecordTimerTask(HLSRecorderActivity activity, float scale) {
        this.activity = activity;
        this.scale = scale;
    }

    @Override
    public void run() {
        activity.queuedFrames = activity.queuedFrames + 5;
        // maxFrames follows queuedFrames scaled down: with scale 2 and queuedFrames 3000 it
        // becomes 1500.
        activity.maxFrames = (int) (activity.queuedFrames / scale);
        if (activity.queuedFrames % 1000 == 0) {
            if (activity.queuedFrames % (long) 3000 == 0) {
                activity.progress = activity.progress + 1;
            }

            if (activity.progress <= 1200) {
                activity.runOnUiThread(new UpdateProgressTask(this));
                activity.runOnUiThread(new UpdateElapsedTextTask(this));

                if (activity.queuedFrames % (long) 10000 == 0) {
                    activity.rollRequested = true;
                }

            } else if (activity.recording) {
                // reach the max duration
                activity.runOnUiThread(new ShowMaxDurationTask(this));
            }
        }
    }

}
