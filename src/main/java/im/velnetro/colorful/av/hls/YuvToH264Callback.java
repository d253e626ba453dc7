/*
 * Handles the result of an external command that works on a temporary file. It logs the start and
 * elapsed time and deletes the temporary file in onFinish. On failure it sets the activity's
 * ioError flag. No success handler is overridden, so a success leaves only the base class behavior
 * and queues nothing.
 */
package im.velnetro.colorful.av.hls;

import im.velnetro.colorful.util.LogUtils;
import im.velnetro.media.CommandResponseHandler;

import java.io.File;

class YuvToH264Callback extends CommandResponseHandler {
    final HLSRecorderActivity activity;
    final String command;
    final String tempFile;

    YuvToH264Callback(HLSRecorderActivity activity, String command, String tempFile) {
        this.activity = activity;
        this.command = command;
        this.tempFile = tempFile;
    }

    long startTime;

    @Override
    public void onStart() {
        startTime = System.currentTimeMillis();
        LogUtils.log("HLSRecorderActivity", "yuvToH264 start, cmd " + command);
    }

    @Override
    public void onFinish() {
        LogUtils.log("HLSRecorderActivity", "\n" + "yuvToH264 finish + time " + (System.currentTimeMillis() - startTime) + "\n\n");

        File file = new File(tempFile);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void onFailure(String errMsg) {
        LogUtils.log("HLSRecorderActivity", "yuvToH264 failed" + errMsg);
        activity.ioError = true;
    }


}
