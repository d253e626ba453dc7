/*
 * Handles the send-code response for RegisterActivity. A success opens RegisterActivity2 under
 * request code 1 with the username. A failure with error code "5" offers login for that account
 * through showAccountDialog.
 */
package im.velnetro.colorful.activity.register;

import android.content.Context;
import android.content.Intent;

import com.velnetro.api.response.RegisterV2SendCodeResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

class SendCodeCallback extends ApiCallback<RegisterV2SendCodeResponse> {
    final RegisterActivity activity;
    final String username;

    SendCodeCallback(RegisterActivity registerActivity, Context context, String username) {
        super(context);
        this.activity = registerActivity;
        this.username = username;
    }

    @Override
    public void a(RegisterV2SendCodeResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            Intent intent = new Intent(activity, RegisterActivity2.class);
            intent.putExtra("extra_username", username);
            // A response status of 1 makes RegisterActivity2 hide its invitation field.
            intent.putExtra("extra_has_invite", response.getStauts().intValue() == 1);
            activity.startActivityForResult(intent, 1);
        } else {
            // 用户已经存在
            if ("5".equals(response.getErrorCode())) {
                activity.showAccountDialog(activity.getString(R.string.text_dialog_user_exist),
                        username);
            }
            // Every failure is logged, whether or not the dialog was shown.
            LogUtils.log("mm", "code = " + response.getErrorCode() + " msg = " + response.getSubMsg());
        }
    }
}
