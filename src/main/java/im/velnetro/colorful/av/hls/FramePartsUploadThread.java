/*
 * Uploads parts on a background thread. It takes each FramePart from partQueue, calls
 * requestLiveInfo for it, pairs it with the next path from audioPathQueue, and passes both to
 * requestStreamUpdate. The loop counter numbers parts from 1 and picks the tsPath output for each.
 * The thread runs until stopping, an I/O error, or the end of recording with the camera thread
 * finished and no parts left. A clean end sets uploadDone, and an I/O error posts the record error
 * to the UI thread.
 */
package im.velnetro.colorful.av.hls;

import android.os.Process;

import java.util.concurrent.TimeUnit;

import im.velnetro.colorful.util.LogUtils;

class FramePartsUploadThread extends Thread {

    final HLSRecorderActivity activity;

    FramePartsUploadThread(HLSRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        this.activity.uploadDone = false;
        FramePart framePart;
        String commentPath;
        int part;
        for (part = 0; ; ++part) {
            commentPath = HLSRecorderActivity.tsPath(this.activity, part + 1);
            try {
                // Blocks until a part is queued. An interruption ends the loop with ioError set.
                framePart = this.activity.partQueue.take();
                String framePath = framePart.getPath();
                long frameDuration = framePart.getDuration();
                int frameCount = framePart.getFrameCount();
                int frameProgress = framePart.getSequenceNo();
                HLSRecorderActivity.requestLiveInfo(this.activity, framePath, commentPath);
                String audioFilePath = null;
                while (true) {
                    try {
                        // Polls in 10 ms steps while audio can still arrive. It gives up with a
                        // null path only once ioError is set or AudioFileQueueThread has cleared
                        // audioReady.
                        audioFilePath = this.activity.audioPathQueue.poll(10, TimeUnit.MILLISECONDS);
                        if (audioFilePath == null) {
                            if (!this.activity.ioError && this.activity.audioReady) {
                                continue;
                            }
                        }
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        this.activity.ioError = true;
                        break;
                    }
                }
                // A part with no matching audio path is skipped rather than sent.
                if (!this.activity.ioError && audioFilePath != null) {
                    // This second path is numbered from the current size of commentQueue plus one,
                    // so it is 2 when one entry is queued.
                    String commentPath2 = HLSRecorderActivity.framePath(this.activity, this.activity.commentQueue.size() + 1);
                    // Frames per second from a duration in milliseconds: 75 frames over 3000 ms
                    // give 75 / 3.0 = 25.0. Because this is double arithmetic, a zero duration
                    // gives Infinity or NaN instead of throwing.
                    double frameRate = (double) frameCount / ((double) frameDuration / 1000.0);
                    LogUtils.log("HLSRecorderActivity", "frame count " + frameCount + " frame duration " + frameDuration + " frame rate " + frameRate);
                    this.activity.requestStreamUpdate(audioFilePath, commentPath, frameRate, frameDuration, frameProgress, commentPath2);
                }
                if (this.activity.stopping) {
                    break;
                }
                // The thread finishes only when recording is over, the frame thread has cleared
                // cameraReady after queuing its last part, and nothing is left to take.
                if (!this.activity.recording) {
                    if (!this.activity.cameraReady) {
                        if (this.activity.partQueue.size() == 0) {
                            break;
                        }
                    }
                }
            } catch (InterruptedException e) {
                LogUtils.log("HLSRecorderActivity", "mFramePartsQueue take() InterruptedException");
                e.printStackTrace();
                this.activity.ioError = true;
                break;
            }
        }
        // After a stop request the thread ends quietly: neither uploadDone nor the error path is
        // reached.
        if (!this.activity.stopping) {
            if (!this.activity.ioError) {
                this.activity.uploadDone = true;
                if (this.activity.stopped) {
                }
            } else {
                this.activity.runOnUiThread(new RetryUploadRunnable(this));
            }
        }
    }
}
