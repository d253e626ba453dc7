/*
 * Follows one TS segment's upload through the shared UploadQueue. Progress callbacks move the
 * secondary progress bar and add to the activity's running byte total, matched against the segment
 * index. When the segment is stored, its local file is deleted. If flag1 is set and this is the
 * last queued segment, pending handler work stops and the end-live request starts. The first
 * segment, index 0, tells the caller that the room is live.
 */
package im.velnetro.colorful.av.hls;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import im.velnetro.colorful.av.hls.upload.UploadCallback;
import im.velnetro.colorful.av.hls.upload.UploadQueue;
import im.velnetro.colorful.request.cloud.CloudUploadResponse;
import im.velnetro.colorful.util.LogUtils;

import java.io.File;

class TsUploadCallback extends UploadCallback {
    final HLSRecorderActivity activity;
    final int index;
    final String tsPath;
    final String roomNo;
    final int totalSegments;

    TsUploadCallback(HLSRecorderActivity activity, UploadQueue uploadQueue, int index, String tsPath, String roomNo, int totalSegments) {
        super(uploadQueue);
        this.activity = activity;
        this.index = index;
        this.tsPath = tsPath;
        this.roomNo = roomNo;
        this.totalSegments = totalSegments;
    }

    @Override
    public void onLoading(long total, long current, boolean mustSync) {
        super.onLoading(total, current, mustSync);
        if (total > 0) {
            int incProgress = (int) (current / total * (totalSegments - activity.captureCount));
            activity.captureCount += incProgress;
            activity.progressBar.setSecondaryProgress(activity.captureCount);

            // track uploaded bytes
            activity.counter2 = index;
            if (index == activity.counter3) {
                activity.timestamp1 += (current - activity.timestamp3);
            } else if (index > activity.counter3) {
                activity.timestamp1 += current;
            }
            activity.timestamp3 = current;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        super.onFailure(error, msg);
        LogUtils.log("HLSRecorderActivity", "upload ts failed");
    }

    @Override
    public void onStart() {
        LogUtils.log("HLSRecorderActivity", "upload ts start " + tsPath);

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        super.onSuccess(responseInfo);
    }

    @Override
    public void onUploaded(CloudUploadResponse response) {
        LogUtils.log("HLSRecorderActivity", "upload ts success index " + index + " file path " + tsPath);
        File tsFile = new File(tsPath);
        if (tsFile.exists()) {
            tsFile.delete();
        }

        // Compares with commentQueue.size() - 1, the same expression AacH264ToTsCallback passes to
        // uploadPart when it queues the newest segment.
        if (activity.flag1 && index == activity.commentQueue.size() - 1) {
            activity.handler.removeCallbacksAndMessages(null);
            activity.bitrateText.setText("0K/S");
            // start end live request
            activity.registerNetworkReceiver();

            activity.endLive(activity.roomNo, true);
        }

        if (index == 0) {
            // Callers that came from chat get a local broadcast carrying the room number and
            // currentTimeFlag; other callers get RESULT_OK as the activity result.
            if (activity.fromChat) {
                Intent intent = new Intent("im.velnetro.colorful.ChatActivity.VIDEO_LIVE");
                intent.putExtra("video_live_room_number", roomNo);
                intent.putExtra("current_time_flag", activity.currentTimeFlag);
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            } else {
                activity.setResult(Activity.RESULT_OK);
            }
        }
    }
}
