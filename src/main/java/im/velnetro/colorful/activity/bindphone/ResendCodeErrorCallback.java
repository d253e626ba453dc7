package im.velnetro.colorful.activity.bindphone;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;

/**
 * A failed resend shows the failure hint and, like a sent one, restarts the countdown so resend
 * becomes possible again.
 */
class ResendCodeErrorCallback extends ApiErrorCallback {
    final VerifyPhoneActivity activity;

    ResendCodeErrorCallback(VerifyPhoneActivity verifyphoneactivity, Context context) {
        super(context);
        activity = verifyphoneactivity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        activity.phoneHint.setText("发送验证码失败");
        activity.firstLaunch = false;
        activity.startCountdown();
    }
}
