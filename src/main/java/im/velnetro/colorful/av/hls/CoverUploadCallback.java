/*
 * Tracks one cover image upload through the shared UploadQueue, which is handed to the base class.
 * When progress shows the whole file sent, it works out a speed from the startTime its creator
 * supplied and shows it. It then schedules ResetUploadSpeedTask to clear that speed three seconds
 * later. A completed upload deletes the local cover file; a failure is only logged after the base
 * class has handled it.
 */
package im.velnetro.colorful.av.hls;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;

import im.velnetro.colorful.av.hls.upload.UploadCallback;
import im.velnetro.colorful.av.hls.upload.UploadQueue;
import im.velnetro.colorful.request.cloud.CloudUploadResponse;
import im.velnetro.colorful.util.LogUtils;

import java.io.File;

    class CoverUploadCallback extends UploadCallback {
        final HLSRecorderActivity activity;
        final String coverPath;
        final long startTime;

        CoverUploadCallback(HLSRecorderActivity activity, UploadQueue uploadQueue, String coverPath, long startTime) {
            super(uploadQueue);
            this.activity = activity;
            this.coverPath = coverPath;
            this.startTime = startTime;
        }

        @Override
        public void onLoading(long total, long current, boolean mustSync) {
            super.onLoading(total, current, mustSync);
            if (current == total) {
                double timeUsed = (System.currentTimeMillis() - startTime) / 1000.0; // ms -> s
                // Bytes per second divided by 1024: 512000 bytes sent in 2.0 s gives 512000 / 2.0
                // / 1024 = 250.
                int speed = (int) (current / timeUsed / 1024.0); // K/S
                activity.updateUploadSpeed(speed);

                // The Handler binds to the looper of the thread running this callback, and the
                // reset task runs there.
                final Handler handler = new Handler();
                handler.postDelayed(new ResetUploadSpeedTask(this), 3000);
            }
        }

        @Override
        public void onFailure(HttpException e, String arg1) {
            super.onFailure(e, arg1);
            LogUtils.log("HLSRecorderActivity", "upload cover failed");
        }

        @Override
        public void onStart() {
            LogUtils.log("HLSRecorderActivity", "upload cover start");
        }

        @Override
        public void onUploaded(CloudUploadResponse response) {
            LogUtils.log("HLSRecorderActivity", "upload cover success");
            File coverFile = new File(coverPath);
            if (coverFile.exists()) {
                coverFile.delete();
            }
        }
    }
