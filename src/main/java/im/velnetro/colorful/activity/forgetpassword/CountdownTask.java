package im.velnetro.colorful.activity.forgetpassword;

/**
 * Runs every second on the executor thread and updates the resend view on the UI thread: the
 * seconds left, then the resend text once the count reaches 0, when the ticking stops.
 */
class CountdownTask implements Runnable {
	final ForgetPasswordActivity2 activity;

	CountdownTask(ForgetPasswordActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (activity.countdownSeconds > 0) {
					activity.resendView.setEnabled(false);
					activity.resendView.setText(activity.countdownSeconds + "秒");
					activity.countdownSeconds--;
				} else {
					activity.resendView.setEnabled(true);
					activity.resendView.setText("重新发送");
					activity.countdownExecutor.shutdown();
				}
			}
		});
	}
}
