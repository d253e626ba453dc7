/*
 * Run once per second on the countdown executor; it reads countdownSeconds on that thread and
 * posts either a CountdownTick or a CountdownFinished to the UI thread.
 */
package im.velnetro.colorful.activity.bindphone;

class CountdownTask implements Runnable {
    final VerifyPhoneActivity activity;

    @Override
    public void run() {
        if (activity.countdownSeconds > 0) {
            activity.runOnUiThread(new CountdownTick(this));
        } else {
            activity.runOnUiThread(new CountdownFinished(this));
        }
    }

    CountdownTask(VerifyPhoneActivity verifyphoneactivity) {
        activity = verifyphoneactivity;
    }
}
