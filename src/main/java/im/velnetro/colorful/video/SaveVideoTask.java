/*
 * Copies the player's video to a chosen file in the background. doInBackground picks a source path
 * and copies it; onPostExecute then hides the progress and reports success or failure with toasts.
 */
package im.velnetro.colorful.video;

import android.os.AsyncTask;
import android.widget.Toast;

import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.FileUtils;

class SaveVideoTask extends AsyncTask {
	final SaveVideoClickListener listener;
	/**
	 * Holds the destination file path, not a web address.
	 */
	final String url;

	SaveVideoTask(SaveVideoClickListener listener, String url) {
		this.listener = listener;
		this.url = url;
	}

	protected Boolean saveVideo(Object... params) {
		String path = null;

		// The local path wins over playPath. With neither set, nothing is copied and the result is
		// false.
		if (listener.activity.localPath != null) {
			path = listener.activity.localPath;
		} else if (listener.activity.playPath != null) {
			path = listener.activity.playPath;
		}
		if (path != null && FileUtils.copyFile(path, url)) {
			return true;
		} else {
			return false;
		}
	}

	protected void showSaveResult(Boolean result) {
		// Progress is dismissed on both outcomes, matching the showProgress call made before the
		// task started.
		listener.activity.dismissProgress();
		if (result) {
			Toast.makeText(listener.activity, "视频已保存到" + StoragePaths.VIDEO_DIR, Toast.LENGTH_LONG).show();
			// A second toast shows the full destination path.
			AppHelper.showToastSafe(listener.activity, url);
		} else {
			Toast.makeText(listener.activity, "保存视频失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected Object doInBackground(Object[] objects) {
		return saveVideo(objects);
	}

	@Override
	protected void onPostExecute(Object result) {
		showSaveResult((Boolean) result);
	}
}
