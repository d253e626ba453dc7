/*
 * Listener for reaching the last item of the records list. Its callback is empty, so reaching the
 * end loads nothing more.
 */
package im.velnetro.colorful.activity.runing;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final AllCyclingRecordActivity activity;

    PullRefreshListener(AllCyclingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {

    }

}
