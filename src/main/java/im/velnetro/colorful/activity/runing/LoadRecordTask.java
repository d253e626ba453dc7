/*
 * Loads one cycling record off the main thread, looked up by the map activity's recordId. Back on
 * the main thread it stores the record in the activity and refreshes its stats. doInBackground and
 * onPostExecute only forward to the two helper methods.
 */
package im.velnetro.colorful.activity.runing;

import android.os.AsyncTask;

import im.velnetro.colorful.db.bean.CycRecordInfo;
import im.velnetro.colorful.db.dao.RecordDatabase;

class LoadRecordTask extends AsyncTask<Object, Void, CycRecordInfo> {

    final RunMapActivity activity;

    LoadRecordTask(RunMapActivity activity) {
        this.activity = activity;
    }

    protected CycRecordInfo loadRecord(Object... arg) {
        RecordDatabase recdb = RecordDatabase.getInstance();
        CycRecordInfo info = recdb.queryById(activity.recordId);
        return info;
    }

    protected void onRecordLoaded(CycRecordInfo info) {
        super.onPostExecute(info);
        // The field must be set before updateStats runs, since the stats are read from it.
        activity.info = info;
        activity.updateStats();
    }

    @Override
    protected CycRecordInfo doInBackground(Object... params) {
        return loadRecord(params);
    }

    @Override
    protected void onPostExecute(CycRecordInfo result) {
        onRecordLoaded(result);
    }

}
