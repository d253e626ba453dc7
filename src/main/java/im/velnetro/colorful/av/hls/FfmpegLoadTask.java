/*
 * AsyncTask that loads the ffmpeg binary through activity.liveClient off the UI thread. Back on
 * the UI thread, it shows the activity's decoder error when the load did not report success.
 */
package im.velnetro.colorful.av.hls;

import android.os.AsyncTask;

import im.velnetro.ffmpeg.exceptions.FfmpegException;

class FfmpegLoadTask extends AsyncTask<Object, Void, Boolean> {


    boolean success;

    final HLSRecorderActivity activity;

    FfmpegLoadTask(HLSRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        try {
            final long startTime = System.currentTimeMillis();
            this.activity.liveClient.load(new FfmpegLoadCallback(this, startTime));
        } catch (FfmpegException e) {
            e.printStackTrace();
        }
        // Returns whatever FfmpegLoadCallback has stored by the time load returns. If load throws
        // FfmpegException, the field keeps its previous value, which is false for a new task.
        return success;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onLoadResult(result);
    }

    protected void onLoadResult(Boolean result) {
        if (!result) {
            this.activity.showDecoderError();
        }
    }
}
