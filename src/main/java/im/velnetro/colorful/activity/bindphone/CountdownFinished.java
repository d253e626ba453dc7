package im.velnetro.colorful.activity.bindphone;

/**
 * Posted once the count reaches 0: resend becomes possible and the ticking stops.
 */
class CountdownFinished implements Runnable {
    final CountdownTask task;

    @Override
    public void run() {
        task.activity.resendView.setEnabled(true);
        task.activity.resendView.setText("重新发送");
        task.activity.countdownExecutor.shutdown();
    }

    CountdownFinished(CountdownTask countdowntask) {
        task = countdowntask;
    }
}
