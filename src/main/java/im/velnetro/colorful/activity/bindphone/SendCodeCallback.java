/*
 * Handles the response to a verification-code resend from VerifyPhoneActivity. On success the hint
 * shows the formatted number after "+86", and a toast names the number unless firstLaunch is still
 * true. On failure the hint reports the failure. Either way firstLaunch is cleared and the
 * countdown restarts from the countdownSeconds value resendCode set.
 */
package im.velnetro.colorful.activity.bindphone;

import android.content.Context;

import com.velnetro.api.response.UsersBindmobileSendResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PhoneUtils;

class SendCodeCallback extends ApiCallback<UsersBindmobileSendResponse> {
    final VerifyPhoneActivity activity;

    @Override
    public void a(UsersBindmobileSendResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            activity.phoneHint.setText((new StringBuilder())
                    .append("+86    ")
                    .append(PhoneUtils.formatPhone(activity.phoneNumber)).toString());
            if (!activity.firstLaunch) {
                AppHelper.showToastSafe(activity, (new StringBuilder())
                        .append("验证码已经发送到手机：+86 ")
                        .append(activity.phoneNumber).toString());
            }
        } else {
            activity.phoneHint.setText("发送验证码失败");
        }
        activity.firstLaunch = false;
        activity.startCountdown();
    }

    SendCodeCallback(VerifyPhoneActivity verifyphoneactivity, Context context) {
        super(context);
        activity = verifyphoneactivity;
    }
}
