/*
 * Puts a random entry of menuItems into percentText. TipTimerTask posts it through the activity
 * handler, so the text changes on that handler's thread.
 */
package im.velnetro.colorful.video;

import java.util.Random;

class RandomTipRunnable implements Runnable {
	final TipTimerTask task;

	RandomTipRunnable(TipTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Random generator = new Random();
		task.activity.percentText.setText(task.activity.menuItems[generator.nextInt(task.activity.menuItems.length)]);
	}
}
