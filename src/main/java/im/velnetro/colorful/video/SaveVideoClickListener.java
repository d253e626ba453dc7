/*
 * Dialog button handler that saves the current video. It shows progress, builds a timestamped mp4
 * path under VIDEO_DIR and runs SaveVideoTask in the background, then closes the dialog and hides
 * the system bars.
 */
package im.velnetro.colorful.video;

import android.view.View;

import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

import java.text.SimpleDateFormat;

class SaveVideoClickListener implements View.OnClickListener {
	final VideoPlayerActivity activity;
	final ButtonDialogBuilder dialog;

	SaveVideoClickListener(VideoPlayerActivity activity, ButtonDialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.showProgress();
		// Md-Hmmss does not pad the month, day or hour, so month 7, day 3 at 9:05:07 gives
		// 73-90507.mp4. Two saves in the same second get the same name.
		String fileName = (new SimpleDateFormat("Md-Hmmss")).format(System.currentTimeMillis()) + ".mp4";
		String targetPath = StoragePaths.VIDEO_DIR;
		AppHelper.executeAsyncTask(new SaveVideoTask(this, targetPath + fileName), new Object[0]);
		dialog.dismiss();
		activity.hideStatusBarAndNavigationBar();
	}
}
