package im.velnetro.colorful.activity;

import android.content.Context;

import com.a.a.ae;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class GoodsLoadErrorCallback extends ApiErrorCallback {

    final BuyRolesActivity activity;

    GoodsLoadErrorCallback(BuyRolesActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(ae error) {
        super.a(error);
        LogUtils.log("BuyRolesActivity", "error = " + error.getMessage());
    }
}
