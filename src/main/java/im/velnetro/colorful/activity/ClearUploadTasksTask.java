/*
 * Deletes a given list of upload tasks from local storage through UploadTaskDao on the AsyncTask
 * worker thread, so the database work stays off the UI thread; it returns null and defines no
 * post-execute step.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.db.dao.UploadTaskDao;

import java.util.List;

class ClearUploadTasksTask extends AsyncTask<Object, Object, Object> {

    ClearUploadTasksTask(MyVideoActivity activity, List list) {
        super();
        this.activity = activity;
        tasks = list;
    }

    @Override
    protected Object doInBackground(Object... aobj) {
        UploadTaskDao.deleteAll(tasks);
        return null;
    }

    final MyVideoActivity activity;
    final List tasks;
}
