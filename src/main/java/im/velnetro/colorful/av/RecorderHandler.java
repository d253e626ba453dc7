package im.velnetro.colorful.av;

import android.os.Handler;
import android.os.Message;

/**
 * MSG_CHECK_TIMEOUT comes two minutes after the recorder opened without a take: the recorder
 * closes, so the camera is not left running.
 */
class RecorderHandler extends Handler {
	final VideoRecorderActivity activity;

	RecorderHandler(VideoRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case VideoRecorderActivity.MSG_CHECK_TIMEOUT:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
