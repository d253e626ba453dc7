/*
 * Reads microphone audio on a background thread and passes each buffer to audioCapture.encode
 * until recording is cleared, then tears down the capture pipeline. Teardown stops the capture and
 * clears started. It then pushes an empty sentinel into audioQueue, so AudioFileQueueThread,
 * blocked in take, wakes up and sees that capture is over.
 */
package im.velnetro.colorful.av.hls;

import android.os.Process;

import java.io.IOException;

class AudioRecordThread extends Thread {

    final HLSRecorderActivity activity;

    AudioRecordThread(HLSRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // One array of audioBufferSize bytes is reused for every read.
        final byte[] audioBuffer = new byte[this.activity.audioBufferSize];
        this.activity.audioRecord.startRecording();
        while (this.activity.recording) {
            // The inner loop reads while data arrives. When a read returns 0 or less, control
            // falls back to the outer recording check, which tries again.
            while (this.activity.audioRecord != null && this.activity.audioRecord.read(audioBuffer, 0, audioBuffer.length) > 0) {
                this.activity.audioCapture.encode(audioBuffer);
            }
        }
        this.activity.audioCapture.stop();
        this.activity.started = false;
        this.activity.audioQueue.offer(new byte[]{});
        if (this.activity.audioCapture != null) {
            this.activity.audioCapture.release();
            this.activity.audioCapture = null;
        }
        if (this.activity.audioBuffered != null) {
            try {
                // flush runs in the try and close runs in the finally, so the buffered stream is
                // closed even if flushing fails.
                this.activity.audioBuffered.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    this.activity.audioBuffered.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (this.activity.audioStream != null) {
            try {
                this.activity.audioStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
