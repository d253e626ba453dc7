package im.velnetro.colorful.av;

import android.os.Process;

import im.velnetro.colorful.util.LogUtils;

/**
 * Writes the queued frames of a take to the frame files until the empty end marker comes. Then it
 * closes the last frame file, queues it with the end marker for the encode thread, and starts that
 * thread when the take was too short to close a first file.
 */
class RecordTimerThread extends Thread {
	final VideoRecorderActivity activity;

	RecordTimerThread(VideoRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		byte[] frame;
		for (;;) {
			try {
				frame = activity.frameQueue.take();
			} catch (InterruptedException e) {
				e.printStackTrace();
				activity.writeFailed = true;
				break;
			}
			if (frame.length == 0) {
				break;
			}
			activity.writeFrame(frame);
			if (activity.isStopping || activity.writeFailed) {
				activity.frameQueue.clear();
				break;
			}
		}
		activity.closeOutputStream();
		if (activity.writeFailed) {
			LogUtils.log("VideoRecorderActivity", "frame write failed");
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (activity.loadingDialog != null) {
						activity.loadingDialog.dismiss();
					}
					activity.showRecordError();
				}
			});
			return;
		}
		if (activity.isStopping) {
			return;
		}
		activity.pendingFrameFiles.offer(activity.frameFilePath(activity.segmentIndex));
		activity.pendingFrameFiles.offer("");
		if (activity.segmentIndex == 1) {
			activity.encodeThread = new EncodeThread(activity);
			activity.encodeThread.start();
		}
	}
}
