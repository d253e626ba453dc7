/*
 * Copies the activity's progress value into the progress bar, reading it at the moment the task
 * runs.
 */
package im.velnetro.colorful.av.hls;

class UpdateProgressTask implements Runnable {
    final RecordTimerTask timer;

    UpdateProgressTask(RecordTimerTask timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.activity.progressBar.setProgress(timer.activity.progress);
    }
}
