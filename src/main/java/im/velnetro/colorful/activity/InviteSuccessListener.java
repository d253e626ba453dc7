/*
 * Success callback for the phone contact invite request: a successful answer shows a toast, and
 * any other answer logs its message and error code.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.RolesMobileInviteResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

/**
 * The SMS composer opens either way; success only confirms the invite was recorded.
 */
class InviteSuccessListener extends ApiCallback<RolesMobileInviteResponse> {

    final PhoneManagerActivity activity;

    InviteSuccessListener(PhoneManagerActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(RolesMobileInviteResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            AppHelper.showToastSafe(activity.getApplicationContext(), "邀请成功");
        } else {
            // A failed answer shows the user nothing beyond what the base handling does.
            LogUtils.log("PhoneManagerActivity", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
        }
    }
}
