/*
 * Runnable that, when run, calls the player's finishActivity; it changes no control state.
 */
package im.velnetro.colorful.video;

class ControlsHideRunnable implements Runnable {
	final VideoPlayerActivity activity;

	ControlsHideRunnable(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finishActivity();
	}
}
