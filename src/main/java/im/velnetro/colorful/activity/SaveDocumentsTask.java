/*
 * Writes the folder list handed over by CloudDocumentCallback to DocumentInfoDao on a background
 * thread; it returns no result and has no main-thread step.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.db.dao.DocumentInfoDao;

import java.util.List;

class SaveDocumentsTask extends AsyncTask<Object, Object, Object> {
    final List folders;
    final CloudDocumentCallback owner;

    SaveDocumentsTask(CloudDocumentCallback owner, List folders) {
        this.owner = owner;
        this.folders = folders;
    }

    @Override
    protected Object doInBackground(Object... params) {
        DocumentInfoDao.saveAll(folders);
        return null;
    }
}
