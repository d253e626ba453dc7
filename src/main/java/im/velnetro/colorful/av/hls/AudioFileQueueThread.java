/*
 * Drains the activity's audioQueue on a background thread and passes each non-empty chunk to
 * HLSRecorderActivity.handleAudio. When it is done, it closes the audio stream and publishes the
 * last audio part path to audioPathQueue. audioReady is true while the thread runs.
 * FramePartsUploadThread keeps waiting for audio paths only while that flag is set, so clearing it
 * at the end lets the uploader stop waiting.
 */
package im.velnetro.colorful.av.hls;

import android.os.Process;

import java.io.File;

import im.velnetro.colorful.util.LogUtils;

class AudioFileQueueThread extends Thread {

    final HLSRecorderActivity activity;

    AudioFileQueueThread(HLSRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        this.activity.audioReady = true;
        for (; ; ) {
            try {
                // Blocks until a chunk arrives. AudioRecordThread offers an empty array after
                // setting started to false, which wakes this loop so the exit checks below can
                // run.
                byte[] data = this.activity.audioQueue.take();
                if (data.length != 0) {
                    HLSRecorderActivity.handleAudio(this.activity, data);
                } else {
                    LogUtils.log("HLSRecorderActivity", "mAudioDataQueue take() data.length == 0");
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                this.activity.ioError = true;
                LogUtils.log("HLSRecorderActivity", "mAudioDataQueue take() InterruptedException");
                break;
            }
            if (this.activity.stopping) break;
            if (this.activity.ioError) break;
            // After capture has stopped, the loop keeps draining until the queue is empty, so
            // buffered audio is still handled.
            if (!this.activity.started) {
                if (this.activity.audioQueue.size() == 0) {
                    break;
                }
            }
        }
        this.activity.closeAudioStream();
        String path = HLSRecorderActivity.audioPath(this.activity, this.activity.audioPartIndex);
        File file = new File(path);
        // Only a non-empty final file is queued. A missing or zero-length part is logged and
        // skipped.
        if (file.exists()) {
            if (file.length() > 0) {
                this.activity.audioPathQueue.offer(path);
                LogUtils.log("HLSRecorderActivity", "mAudioFilePathsQueue offer last " + path);
            } else {
                LogUtils.log("HLSRecorderActivity", "last audio file length == 0 " + path);
            }
        } else {
            LogUtils.log("HLSRecorderActivity", "last audio file not exists " + path);
        }
        this.activity.audioReady = false;
    }
}
