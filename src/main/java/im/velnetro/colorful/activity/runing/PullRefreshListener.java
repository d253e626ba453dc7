package im.velnetro.colorful.activity.runing;

import com.handmark.pulltorefresh.library.n;

/**
 * Holds the records activity; its only callback has an empty body.
 */
class PullRefreshListener implements n {

    final AllCyclingRecordActivity activity;

    PullRefreshListener(AllCyclingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

}
