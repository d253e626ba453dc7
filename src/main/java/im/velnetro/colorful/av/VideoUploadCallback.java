/*
 * Handles the result of the last encoder command of a take. On success the segment files are
 * deleted on the callback's own thread, then the video path and flags are set on the UI thread. On
 * failure the take is marked failed, and the loading dialog is replaced by the record error.
 */
package im.velnetro.colorful.av;

import im.velnetro.media.CommandResponseHandler;

import im.velnetro.colorful.util.LogUtils;

/**
 * The finished video: the segments are removed and the preview opens, or waits for the screen to
 * come back when it is in the background.
 */
class VideoUploadCallback extends CommandResponseHandler {
	final VideoRecorderActivity activity;
	final String command;
	final String audioName;

	VideoUploadCallback(VideoRecorderActivity activity, String command, String audioName) {
		this.activity = activity;
		this.command = command;
		this.audioName = audioName;
	}

	@Override
	public void onSuccess(final String message) {
		// Runs before the UI work is posted, so the segments are gone by the time the preview can
		// open.
		activity.deleteSegments();
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Stored before the background check, so the preview can still find the finished
				// file when it opens later.
				activity.videoPath = message;
				activity.resultPending = true;
				if (activity.loadingDialog != null) {
					activity.loadingDialog.dismiss();
				}
				// While the screen is in the background, only pendingPreview is set instead of
				// starting the preview screen.
				if (activity.inBackground) {
					activity.pendingPreview = true;
				} else {
					activity.openPreview();
				}
			}
		});
	}

	@Override
	public void onFailure(String message) {
		LogUtils.log("VideoRecorderActivity", "video failed " + command + " " + message);
		// Set on the callback's thread, before the error dialog is posted to the UI thread.
		activity.writeFailed = true;
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (activity.loadingDialog != null) {
					activity.loadingDialog.dismiss();
				}
				activity.showRecordError();
			}
		});
	}
}
