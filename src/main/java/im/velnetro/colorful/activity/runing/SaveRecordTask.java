/*
 * Inserts a finished ride record into the database off the main thread. Back on the main thread it
 * starts the upload if the insert returned a positive id, or shows a failure toast otherwise.
 */
package im.velnetro.colorful.activity.runing;

import android.os.AsyncTask;

import im.velnetro.colorful.db.bean.CycRecordInfo;
import im.velnetro.colorful.db.dao.RecordDatabase;
import im.velnetro.colorful.util.AppHelper;

class SaveRecordTask extends AsyncTask<CycRecordInfo, Void, Long> {

    final MainRunActivity activity;

    SaveRecordTask(MainRunActivity activity) {
        this.activity = activity;
    }

    protected Long saveRecord(CycRecordInfo... arg) {
        // Only the first argument is saved, so execute must be given at least one record.
        CycRecordInfo info = arg[0];
        RecordDatabase db = RecordDatabase.getInstance();
        Long id = db.insert(info);
        return id;
    }

    protected void onRecordSaved(Long id) {
        super.onPostExecute(id);
        // A zero or negative id counts as a failed insert; for example, -1 shows the toast.
        if (id > 0l) {
            activity.uploadRecord();
        } else {
            AppHelper.showToastSafe(activity, "保存数据失败");
        }
    }

    @Override
    protected Long doInBackground(CycRecordInfo... params) {
        return saveRecord(params);
    }

    @Override
    protected void onPostExecute(Long result) {
        onRecordSaved(result);
    }

}
