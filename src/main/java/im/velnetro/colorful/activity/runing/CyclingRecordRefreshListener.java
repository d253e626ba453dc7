package im.velnetro.colorful.activity.runing;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.p;

/**
 * Attached to the list in AllCyclingRecordActivity; holds that activity for its refresh callback.
 */
class CyclingRecordRefreshListener implements p<ListView> {

    final AllCyclingRecordActivity activity;

    CyclingRecordRefreshListener(AllCyclingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(g<ListView> refreshView) {
        // Pull-to-refresh is not handled
    }
}
