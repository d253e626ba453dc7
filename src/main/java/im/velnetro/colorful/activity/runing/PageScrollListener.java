package im.velnetro.colorful.activity.runing;

import android.support.v4.view.cx;

/**
 * Holds the record activity; its one override has an empty body.
 */
class PageScrollListener extends cx {

    final CyclingRecordActivity activity;

    PageScrollListener(CyclingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position) {
    }
}
