/*
 * Handles the result of an external command that takes the TS and AAC input paths and produces
 * outputName. onStart records the start time, and onFinish logs the elapsed time from it before
 * deleting both input files. On success, the segment joins the activity's commentQueue and its
 * upload begins. On failure, only the activity's ioError flag is set.
 */
package im.velnetro.colorful.av.hls;

import im.velnetro.colorful.util.LogUtils;
import im.velnetro.media.CommandResponseHandler;

import java.io.File;

class AacH264ToTsCallback extends CommandResponseHandler {
    final HLSRecorderActivity activity;
    final String command;
    final String outputName;
    final long durationMs;
    final int sequenceNo;
    final String inputTsPath;
    final String inputAacPath;

    AacH264ToTsCallback(HLSRecorderActivity activity, String command, String outputName, long durationMs, int sequenceNo, String inputTsPath, String inputAacPath) {
        this.activity = activity;
        this.command = command;
        this.outputName = outputName;
        this.durationMs = durationMs;
        this.sequenceNo = sequenceNo;
        this.inputTsPath = inputTsPath;
        this.inputAacPath = inputAacPath;
    }

    long startTime;

    @Override
    public void onStart() {
        startTime = System.currentTimeMillis();
        LogUtils.log("HLSRecorderActivity", "aacH264ToTs start, cmd " + command);
    }

    @Override
    public void onFinish() {
        LogUtils.log("HLSRecorderActivity", "\n" + "aacH264ToTs finish + time " + (System.currentTimeMillis() - startTime) + "\n\n");

        File tsFile = new File(inputTsPath);
        if (tsFile.exists()) {
            tsFile.delete();
        }
        File aacFile = new File(inputAacPath);
        if (aacFile.exists()) {
            aacFile.delete();
        }
    }

    @Override
    public void onFailure(String errMsg) {
        LogUtils.log("HLSRecorderActivity", "aacH264ToTs failed" + errMsg);
        activity.ioError = true;
    }

    @Override
    public void onSuccess(String message) {
        // The entry is added before size() - 1 is read, so the index given to uploadPart is this
        // segment's own queue position: with two earlier parts the queue grows to 3 and the index
        // is 2.
        activity.commentQueue.add(new FramePartInfo(outputName, durationMs));
        activity.uploadPart(activity.roomNo,
                outputName, durationMs, sequenceNo,
                activity.commentQueue.size() - 1);
    }
}
