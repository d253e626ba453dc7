/*
 * Timer task that runs on the timer's thread and posts a RandomTipRunnable to the activity
 * handler, so the tip text is changed there.
 */
package im.velnetro.colorful.video;

import java.util.TimerTask;

class TipTimerTask extends TimerTask {
	final VideoPlayerActivity activity;

	TipTimerTask(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.post(new RandomTipRunnable(this));
	}
}
