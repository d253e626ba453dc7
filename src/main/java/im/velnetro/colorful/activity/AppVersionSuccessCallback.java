package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.AppVersionCheckResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

/**
 * Stores whether an update is offered, so check_version answers from it; a manual check answers
 * at once the way a tap on check_version does.
 */
class AppVersionSuccessCallback extends ApiCallback<AppVersionCheckResponse> {

    final AccountManageActivity activity;
    final boolean manualCheck;

    AppVersionSuccessCallback(AccountManageActivity activity, Context context, boolean manualCheck) {
        super(context);
        this.activity = activity;
        this.manualCheck = manualCheck;
    }

    @Override
    public void a(AppVersionCheckResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            activity.isUpdateAvailable = Boolean.TRUE.equals(response.getIsUpdate());
            activity.appVersion = response.getAppNewVersion();
            if (manualCheck) {
                activity.onClick(activity.findViewById(R.id.check_version));
            }
        } else {
            LogUtils.log("AccountManageActivity", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
        }
    }
}
