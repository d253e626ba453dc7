/*
 * Pull-to-refresh listener for a ListView that keeps a reference to an AllCyclingRecordActivity;
 * its onRefresh body is empty, so a pull changes no data.
 */
package im.velnetro.colorful.activity.runing;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CyclingRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final AllCyclingRecordActivity activity;

    CyclingRecordRefreshListener(AllCyclingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-to-refresh is not handled
    }
}
