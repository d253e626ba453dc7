/*
 * Posted to the UI thread when progress passes its limit: it shows the final progress, sets the
 * clock text to 1:00:00 and stops recording.
 */
package im.velnetro.colorful.av.hls;

class ShowMaxDurationTask implements Runnable {
    final RecordTimerTask timer;

    ShowMaxDurationTask(RecordTimerTask timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.activity.progressBar.setProgress(timer.activity.progress);

        timer.activity.hintText.setText("1:00:00");

        timer.activity.stopRecording(false);
    }

}
