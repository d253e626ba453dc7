/*
 * Sets the hint text to queuedFrames as rendered by TimeUtils.formatClock; RecordTimerTask posts
 * this to the UI thread at every multiple of 1000.
 */
package im.velnetro.colorful.av.hls;

import im.velnetro.colorful.util.TimeUtils;

    class UpdateElapsedTextTask implements Runnable {

        final RecordTimerTask timer;

        UpdateElapsedTextTask(RecordTimerTask timer) {
            this.timer = timer;
        }

        @Override
        public void run() {
            timer.activity.hintText.setText(TimeUtils.formatClock((int) timer.activity.queuedFrames));
        }

    }
