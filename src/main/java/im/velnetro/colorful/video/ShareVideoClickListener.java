/*
 * Dialog button handler that passes the current video url, the thumbnail url and the video view's
 * duration to the activity's shareVideo. It then dismisses the dialog and hides the system bars.
 */
package im.velnetro.colorful.video;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

class ShareVideoClickListener implements View.OnClickListener {
	final VideoPlayerActivity activity;
	final ButtonDialogBuilder dialog;

	ShareVideoClickListener(VideoPlayerActivity activity, ButtonDialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.shareVideo(activity.url, activity.thumbUrl, activity.videoView.getDuration());
		dialog.dismiss();
		activity.hideStatusBarAndNavigationBar();
	}
}
