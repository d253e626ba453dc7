/*
 * Fetches the first page of cycling records off the main thread and hands them to the all-records
 * activity, which then refreshes its list. The query asks for 20 records from offset 0, so later
 * records are not loaded here.
 */
package im.velnetro.colorful.activity.runing;

import android.os.AsyncTask;

import im.velnetro.colorful.db.bean.CycRecordInfo;
import im.velnetro.colorful.db.dao.RecordDatabase;

import java.util.List;

class LoadRecordsTask extends AsyncTask<Object, Void, List<CycRecordInfo>> {

    final AllCyclingRecordActivity activity;

    LoadRecordsTask(AllCyclingRecordActivity activity) {
        this.activity = activity;
    }

    protected List<CycRecordInfo> loadRecords(Object... arg) {
        RecordDatabase recdb = RecordDatabase.getInstance();
        List<CycRecordInfo> records = recdb.queryRecords(20, 0);
        // bindRecords runs here on the background thread, before onRecordsLoaded stores the list
        // in the activity.
        activity.bindRecords(records);
        return records;
    }

    protected void onRecordsLoaded(List<CycRecordInfo> records) {
        super.onPostExecute(records);
        // The field is replaced on the main thread. The adapter reads records on every call, so it
        // sees the new list once notified.
        activity.records = records;
        // If the adapter is not built yet, the list is only stored.
        if (activity.recordAdapter != null) {
            activity.recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected List<CycRecordInfo> doInBackground(Object... params) {
        return loadRecords(params);
    }

    @Override
    protected void onPostExecute(List<CycRecordInfo> result) {
        onRecordsLoaded(result);
    }

}
