/*
 * Success callback for the goods list request: on a successful answer it swaps the activity's
 * goods for the returned ones and refreshes the adapter; otherwise it logs the message and error
 * code.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.GoodsListResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

/**
 * Replaces the listed goods with the answer.
 */
class GoodsLoadSuccessCallback extends ApiCallback<GoodsListResponse> {

    final BuyRolesActivity activity;

    GoodsLoadSuccessCallback(BuyRolesActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(GoodsListResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            // Clearing before the null check means a successful answer with no goods empties the
            // list instead of keeping the old rows.
            activity.goods.clear();
            if (response.getGoods() != null) {
                activity.goods.addAll(response.getGoods());
            }
            activity.goodsAdapter.notifyDataSetChanged();
        } else {
            LogUtils.log("BuyRolesActivity", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
        }
    }
}
