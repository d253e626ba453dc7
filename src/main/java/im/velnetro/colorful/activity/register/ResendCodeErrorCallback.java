/*
 * On a Volley error for a code resend, RegisterActivity2 shows a failure toast and starts a fresh
 * countdown.
 */
package im.velnetro.colorful.activity.register;

import android.content.Context;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;

import java.util.concurrent.Executors;

/**
 * A failed resend still restarts the countdown, so resend becomes possible again.
 */
class ResendCodeErrorCallback extends ApiErrorCallback {
    final RegisterActivity2 activity;

    ResendCodeErrorCallback(RegisterActivity2 activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(com.android.volley.VolleyError error) {
        super.a(error);
        AppHelper.showToastSafe(activity, "发送验证码失败");
        // A new executor is needed because CountdownTask shuts the old one down when the count
        // ends, and a shut-down executor accepts no more tasks.
        activity.countdownExecutor = Executors.newSingleThreadScheduledExecutor();
        activity.scheduleCountdown();
    }
}
