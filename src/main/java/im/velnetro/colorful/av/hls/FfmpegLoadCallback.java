/*
 * Listener for the ffmpeg binary load started by FfmpegLoadTask. On success it logs the
 * milliseconds since startTime (for example, 1000 to 1450 logs 450) and sets owner.success to
 * true. On failure it sets owner.success to false.
 */
package im.velnetro.colorful.av.hls;

import im.velnetro.colorful.util.LogUtils;
import im.velnetro.ffmpeg.FfmpegLoadListener;

class FfmpegLoadCallback extends FfmpegLoadListener {

    final long startTime;
    final FfmpegLoadTask owner;

    FfmpegLoadCallback(FfmpegLoadTask owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        final long timeUsed = System.currentTimeMillis() - this.startTime;
        LogUtils.log("HLSRecorderActivity", "load ffmpeg binary success time " + timeUsed);
        this.owner.success = true;
    }

    @Override
    public void onFailure() {
        this.owner.success = false;
    }
}
