/*
 * Consumes camera frames on a background thread, passing each one from frameQueue to
 * HLSRecorderActivity.handleFrame. It then closes the video stream, wraps the final part file
 * named by h264Path in a FramePart on partQueue, and makes sure an upload thread exists to consume
 * it. cameraReady is true for the thread's lifetime. FramePartsUploadThread uses that flag,
 * together with recording and an empty partQueue, to decide it has seen the last part.
 */
package im.velnetro.colorful.av.hls;

import android.os.Process;

import java.io.File;

import im.velnetro.colorful.util.LogUtils;

class FrameFileQueueThread extends Thread {

    final HLSRecorderActivity activity;

    FrameFileQueueThread(HLSRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        this.activity.cameraReady = true;
        // The per-part counters are reset before the first frame, so the first part's frame count
        // and duration start from this point.
        this.activity.framePartFrameCount = 0;
        this.activity.partStartTime = System.currentTimeMillis();
        byte[] frame;
        for (; ; ) {
            try {
                frame = this.activity.frameQueue.take();
                // An empty array is logged and skipped instead of being handled as a frame.
                if (frame.length != 0) {
                    HLSRecorderActivity.handleFrame(this.activity, frame);
                } else {
                    LogUtils.log("HLSRecorderActivity", "mFrameDataQueue take() data.length == 0");
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                this.activity.ioError = true;
                LogUtils.log("HLSRecorderActivity", "mFrameDataQueue take() InterruptedException");
                break;
            }
            if (this.activity.stopping) break;
            if (this.activity.ioError) break;
            // After recording stops, frames still in the queue are handled. The loop ends only
            // once the queue is empty.
            if (!this.activity.recording) {
                if (this.activity.frameQueue.size() == 0) {
                    break;
                }
            }
        }
        this.activity.closeVideoStream();
        // The last part ends at stopTime. For example, partStartTime 10000 and stopTime 13500 give
        // a 3500 ms part.
        final long framePartDuration = this.activity.stopTime - this.activity.partStartTime;
        LogUtils.log("HLSRecorderActivity", "last framePartDuration " + framePartDuration);
        String framePartPath = HLSRecorderActivity.h264Path(this.activity, this.activity.videoPartIndex);
        File file = new File(framePartPath);
        if (file.exists()) {
            // A zero-length or missing file is not queued, so the uploader never gets an empty
            // last part.
            if (file.length() > 0) {
                final FramePart framePart = new FramePart(framePartPath, framePartDuration, this.activity.framePartFrameCount, this.activity.progress);
                this.activity.partQueue.offer(framePart);
                LogUtils.log("HLSRecorderActivity", "mFramePartsQueue offer last " + framePartPath
                        + " duration " + framePartDuration + " frame count " + this.activity.framePartFrameCount);
            } else {
                LogUtils.log("HLSRecorderActivity", "last preview frame file length == 0 " + framePartPath);
            }
        } else {
            LogUtils.log("HLSRecorderActivity", "last preview frame file not exists " + framePartPath);
        }
        this.activity.cameraReady = false;
        // An uploader is created only if none exists yet. An existing thread is left to take this
        // last part from partQueue.
        if (this.activity.segmentThread == null) {
            this.activity.segmentThread = new FramePartsUploadThread(this.activity);
            this.activity.segmentThread.start();
        }
    }
}
