/*
 * Runnable that, whenever it is run, asks the run activity to pause recording.
 */
package im.velnetro.colorful.activity.runing;

class ClockUpdateRunnable implements Runnable {

    final MainRunActivity activity;

    ClockUpdateRunnable(MainRunActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.pauseRecording();
    }
}
