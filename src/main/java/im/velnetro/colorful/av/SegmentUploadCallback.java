package im.velnetro.colorful.av;

import im.velnetro.media.CommandResponseHandler;

import im.velnetro.colorful.util.LogUtils;

import java.io.File;

/**
 * Encoding of one frame file: the segment is kept for the join, the frame file is removed either
 * way, and a failure marks the take as failed.
 */
class SegmentUploadCallback extends CommandResponseHandler {
	final VideoRecorderActivity activity;
	final String command;
	final String frameFile;
	final String segment;

	SegmentUploadCallback(VideoRecorderActivity activity, String command, String frameFile, String segment) {
		this.activity = activity;
		this.command = command;
		this.frameFile = frameFile;
		this.segment = segment;
	}

	@Override
	public void onSuccess(String message) {
		activity.segmentPaths.add(segment);
	}

	@Override
	public void onFailure(String message) {
		LogUtils.log("VideoRecorderActivity", "segment failed " + command + " " + message);
		activity.writeFailed = true;
	}

	@Override
	public void onFinish() {
		File file = new File(frameFile);
		if (file.exists()) {
			file.delete();
		}
	}
}
