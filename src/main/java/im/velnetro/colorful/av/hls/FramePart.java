package im.velnetro.colorful.av.hls;

/**
 * One recorded video part waiting for upload: its H.264 file, how long it lasts in milliseconds,
 * how many frames it holds, and the progress value it was closed at.
 */
class FramePart {
	private final String path;
	private final long duration;
	private final int frameCount;
	private final int sequenceNo;

	FramePart(String path, long duration, int frameCount, int sequenceNo) {
		this.path = path;
		this.duration = duration;
		this.frameCount = frameCount;
		this.sequenceNo = sequenceNo;
	}

	String getPath() {
		return path;
	}

	long getDuration() {
		return duration;
	}

	int getFrameCount() {
		return frameCount;
	}

	int getSequenceNo() {
		return sequenceNo;
	}
}
