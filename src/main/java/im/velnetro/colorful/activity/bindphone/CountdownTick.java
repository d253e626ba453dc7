/*
 * Runs on the UI thread for each tick. It keeps the resend view disabled, shows the remaining
 * seconds, then decrements, so a start of 120 displays 120, then 119, and so on.
 */
package im.velnetro.colorful.activity.bindphone;

class CountdownTick implements Runnable {
    final CountdownTask task;

    @Override
    public void run() {
        task.activity.resendView.setEnabled(false);
        task.activity.resendView.setText((new StringBuilder())
                .append(task.activity.countdownSeconds).append("秒").toString());
        task.activity.countdownSeconds--;
    }

    CountdownTick(CountdownTask countdowntask) {
        task = countdowntask;
    }
}
