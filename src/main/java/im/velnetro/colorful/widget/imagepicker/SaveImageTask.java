/*
 * Copies an existing image file into StoragePaths.IMAGE_DIR off the UI thread. Back on the UI
 * thread it passes the new file to scanMediaFile, reports the result in a toast and closes the
 * listener's dialog.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.os.AsyncTask;
import android.widget.Toast;

import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.FileUtils;

class SaveImageTask extends AsyncTask {
    final String path;
    final String fileName;
    final SaveImageClickListener listener;

    SaveImageTask(SaveImageClickListener listener, String path, String fileName) {
        this.listener = listener;
        this.path = path;
        this.fileName = fileName;
    }

    protected Boolean saveInBackground(Object... params) {
        return FileUtils.copyFile(path, StoragePaths.IMAGE_DIR + fileName);
    }

    protected void onSaveResult(Boolean result) {
        // Runs on the UI thread. The dialog is dismissed and the bars hidden whether the copy
        // succeeded or not.
        if (result.booleanValue()) {
            AppHelper.scanMediaFile(listener.fragment.getActivity(), StoragePaths.IMAGE_DIR + fileName);
            Toast.makeText(listener.fragment.getActivity(), "图片已保存到" + StoragePaths.IMAGE_DIR, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(listener.fragment.getActivity(), "保存图片失败", Toast.LENGTH_SHORT).show();
        }
        listener.dialog.dismiss();
        listener.fragment.activity.hideStatusBarAndNavigationBar();
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object[] os) {
        // The raw AsyncTask overrides just forward to the typed helpers above.
        return saveInBackground(os);
    }

    @Override
    protected void onPostExecute(Object o) {
        onSaveResult((Boolean) o);
    }
}
