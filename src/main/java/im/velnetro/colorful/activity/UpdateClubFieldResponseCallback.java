/*
 * Handles the reply to a club-field update sent from EditClubInfoActivity and keeps the sent field
 * name and value until that reply comes. A successful reply writes the value into the activity's
 * club and name view and then calls returnResult. A rejected reply logs the field, message and
 * error code and shows a failure toast.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.ClubsUpdateNameResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

/**
 * On success the club takes the new name, shows it and returns itself to the caller.
 */
class UpdateClubFieldResponseCallback extends ApiCallback<ClubsUpdateNameResponse> {

    final EditClubInfoActivity activity;
    /**
     * This value is used only in the failure log line.
     */
    final String fieldParam;
    final String fieldValue;

    UpdateClubFieldResponseCallback(EditClubInfoActivity activity, Context context, String fieldParam, String fieldValue) {
        super(context);
        this.activity = activity;
        this.fieldParam = fieldParam;
        this.fieldValue = fieldValue;
    }

    @Override
    public void a(ClubsUpdateNameResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            activity.club.setClubName(fieldValue);
            activity.nameView.setText(fieldValue);
            // This is called last, after the club object already holds fieldValue.
            activity.returnResult();
        } else {
            LogUtils.log("EditClubInfoActivity", fieldParam + " msg = " + response.getMsg() + " code = " + response.getErrorCode());
            AppHelper.showToastSafe(activity.getApplicationContext(), "修改失败");
        }
    }
}
