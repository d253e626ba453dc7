/*
 * Reads the current role's saved folders from DocumentInfoDao on a background thread and passes
 * them to MyAllVideoActivity.onDocumentsLoaded on the main thread.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.DocumentInfo;
import im.velnetro.colorful.db.dao.DocumentInfoDao;

import java.util.List;

class LoadDocumentsTask extends AsyncTask<Object, Object, List<DocumentInfo>> {
    final MyAllVideoActivity activity;

    LoadDocumentsTask(MyAllVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<DocumentInfo> doInBackground(Object... params) {
        List<DocumentInfo> folders = DocumentInfoDao.findAllByRoleId(ColorfulApplication.getCurrentUserRole().getId());
        return folders;
    }

    @Override
    protected void onPostExecute(List<DocumentInfo> folders) {
        super.onPostExecute(folders);
        // A null or empty result leaves the screen untouched, so whatever it already shows stays.
        if (folders != null && folders.size() > 0) {
            activity.onDocumentsLoaded(folders);
        }
    }
}
