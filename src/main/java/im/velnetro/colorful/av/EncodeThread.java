package im.velnetro.colorful.av;

import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * Encodes each closed frame file of the take into its own H.264 segment, in order, and after the
 * empty end marker joins the segments, cut to the recorded time. The encoder runs the commands one
 * after another, so the join comes after the last segment.
 */
class EncodeThread extends Thread {
	final VideoRecorderActivity activity;

	EncodeThread(VideoRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		// Frames are turned by 90 degrees, so the crop height is the segment width.
		String size = activity.cropHeight + "x" + activity.cropWidth;
		List<String> segments = new ArrayList<String>();
		for (int index = 1;; index++) {
			String frameFile;
			try {
				frameFile = activity.pendingFrameFiles.take();
			} catch (InterruptedException e) {
				e.printStackTrace();
				activity.writeFailed = true;
				return;
			}
			if (frameFile.length() == 0) {
				break;
			}
			String segment = activity.h264FilePath(index);
			segments.add(segment);
			activity.uploadSegment(frameFile, segment, size);
		}
		activity.mergeSegments(segments.toArray(new String[segments.size()]), activity.elapsedTime / 1000.0,
				VideoRecorderActivity.CONCAT_VIDEO_PATH);
	}
}
