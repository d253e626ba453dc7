package im.velnetro.colorful.av;

import im.velnetro.media.CommandResponseHandler;

import im.velnetro.colorful.util.LogUtils;

/**
 * The joined segments are cropped and put together with the recorded audio next; a failed join
 * ends the take with the record error.
 */
class MergeCallback extends CommandResponseHandler {
	final VideoRecorderActivity activity;
	final String command;

	MergeCallback(VideoRecorderActivity activity, String command) {
		this.activity = activity;
		this.command = command;
	}

	@Override
	public void onSuccess(String message) {
		activity.uploadVideo(VideoRecorderActivity.AUDIO_PATH, message);
	}

	@Override
	public void onFailure(String message) {
		LogUtils.log("VideoRecorderActivity", "merge failed " + command + " " + message);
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
