package im.velnetro.colorful.activity.register;

import android.content.Context;

import com.velnetro.api.response.RegisterV2SendCodeResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;

import java.util.concurrent.Executors;

/**
 * After a resend the countdown starts again from the 120 seconds resendCode set, whether or not
 * the code went out.
 */
class ResendCodeCallback extends ApiCallback<RegisterV2SendCodeResponse> {
    final RegisterActivity2 activity;

    ResendCodeCallback(RegisterActivity2 activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(RegisterV2SendCodeResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            AppHelper.showToastSafe(activity, "验证码已发送");
        } else {
            AppHelper.showToastSafe(activity, "发送验证码失败");
        }
        activity.countdownExecutor = Executors.newSingleThreadScheduledExecutor();
        activity.scheduleCountdown();
    }
}
