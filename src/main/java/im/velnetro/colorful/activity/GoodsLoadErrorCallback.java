/*
 * Error callback for the goods list request: after the base handling it only logs the Volley error
 * message, so the goods already shown stay as they were.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class GoodsLoadErrorCallback extends ApiErrorCallback {

    final BuyRolesActivity activity;

    GoodsLoadErrorCallback(BuyRolesActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        LogUtils.log("BuyRolesActivity", "error = " + error.getMessage());
    }
}
