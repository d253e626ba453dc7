/*
 * Handles a failed collect load. After the parent handler and a debug log, it shows the "you have
 * no collects yet" tip view, but only when the list has no items and no empty view is set yet.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.util.TipViewFactory;

/**
 * 加载收藏失败的回调
 *
 */
class CollectErrorCallback extends ApiErrorCallback {
    final CollectActivity activity;

    CollectErrorCallback(CollectActivity aActivity, Context context) {
        super(context);
        this.activity = aActivity;
    }

    @Override
    public void a(com.android.volley.VolleyError error) {
        super.a(error);
        LogUtils.debug("CollectActivity", "error = " + error.getMessage());
        // The null check keeps the tip view from being built again when failures repeat.
        if (activity.collects.size() == 0
                && activity.collectList.getEmptyView() == null) {
            activity.collectList.setEmptyView(TipViewFactory.createTipView(activity.mLayoutInflater, R.drawable.no_collect, "你还没有收藏"));
        }
    }
}
