package im.velnetro.colorful.av;

/**
 * Runs every 5 ms during a take. It counts the recorded time, allows one more frame per frame
 * interval (ratio ms), shows the progress every 100 ms, rolls to a new frame file every second
 * and stops the take at 120 seconds.
 */
class FrameTimerTask implements Runnable {
	final VideoRecorderActivity activity;
	final float ratio;

	FrameTimerTask(VideoRecorderActivity activity, float ratio) {
		this.activity = activity;
		this.ratio = ratio;
	}

	@Override
	public void run() {
		activity.elapsedTime = activity.elapsedTime + 5;
		activity.maxFrames = (int) (activity.elapsedTime / ratio);
		if (activity.elapsedTime % 100 == 0) {
			activity.progress = activity.elapsedTime / 100;
			if (activity.progress <= 1200) {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						int seconds = activity.elapsedTime / 1000;
						activity.progressBar.setProgress(activity.progress);
						activity.timeText.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
					}
				});
				if (activity.elapsedTime % 1000 == 0) {
					activity.startNextSegment = true;
				}
			} else if (activity.isRecording) {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						activity.stopRecording(false);
					}
				});
			}
		}
	}
}
