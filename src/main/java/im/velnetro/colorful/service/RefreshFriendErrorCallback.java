package im.velnetro.colorful.service;

import android.content.Context;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

/**
 * The friend list refresh failed; the stored contacts stay until the next refresh.
 */
final class RefreshFriendErrorCallback extends ApiErrorCallback {

    RefreshFriendErrorCallback(Context context, boolean showProgress) {
        super(context, showProgress);
    }

    @Override
    public void a(com.android.volley.VolleyError error) {
        super.a(error);
        LogUtils.log("ColorfulMessageService", "refresh friends failed: " + error.getMessage());
    }
}
