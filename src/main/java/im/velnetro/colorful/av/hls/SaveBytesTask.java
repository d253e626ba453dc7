/*
 * Writes the captured bytes to a file on a background thread. Back on the UI thread, it uploads
 * room info with the static cover path only if the write returned true.
 */
package im.velnetro.colorful.av.hls;

import android.os.AsyncTask;

class SaveBytesTask extends AsyncTask {
    final HLSRecorderActivity activity;
    final byte[] data;

    SaveBytesTask(HLSRecorderActivity activity, byte[] data) {
        this.activity = activity;
        this.data = data;
    }

    protected Boolean runUpload(Object... args) {
        return activity.saveBytesToFile(data);
    }

    protected void onUploadResult(Boolean success) {
        if (success) {
            // roomNo is read when the task completes, not when it was created.
            activity.uploadRoomInfo(activity.roomNo, HLSRecorderActivity.coverPath);
        }
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        return runUpload(arg0);
    }

    @Override
    protected void onPostExecute(Object arg0) {
        onUploadResult((Boolean) arg0);
    }
}
