/*
 * Three seconds after a cover upload completes, sets the speed label back to 0K/S and sends
 * message 2 to the activity's handler.
 */
package im.velnetro.colorful.av.hls;

    class ResetUploadSpeedTask implements Runnable {
        final CoverUploadCallback owner;

        ResetUploadSpeedTask(CoverUploadCallback owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.activity.bitrateText.setText("0K/S");
            owner.activity.handler.sendEmptyMessage(2);
        }
    }
