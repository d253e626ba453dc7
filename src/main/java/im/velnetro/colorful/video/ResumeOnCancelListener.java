/*
 * When a dialog is cancelled and resumeOnCancel is set, restarts playback, the once-a-second
 * progress loop (message 1) and the play button icon, then hides the system bars. Otherwise
 * cancelling does nothing here.
 */
package im.velnetro.colorful.video;

import android.content.DialogInterface;

class ResumeOnCancelListener implements DialogInterface.OnCancelListener {
	final VideoPlayerActivity activity;
	final boolean resumeOnCancel;

	ResumeOnCancelListener(VideoPlayerActivity activity, boolean resumeOnCancel) {
		this.activity = activity;
		this.resumeOnCancel = resumeOnCancel;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (resumeOnCancel) {
			activity.handler.sendEmptyMessage(1);
			activity.videoView.start();
			activity.updatePlayButton();
			activity.hideStatusBarAndNavigationBar();
		}
	}
}
