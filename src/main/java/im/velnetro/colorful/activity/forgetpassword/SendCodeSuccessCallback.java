/*
 * Takes the send-code response for ForgetPasswordActivity2 and sets hintText. On success it shows
 * an e-mail note for usernames containing "@", or "+86" and the formatted phone otherwise. On
 * failure it shows "Failed to send verification code". Whatever the outcome, it clears autoSend
 * and starts the countdown on a new executor, so resend is gated the same way after a rejected
 * request as after an accepted one.
 */
package im.velnetro.colorful.activity.forgetpassword;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import com.velnetro.api.response.ForgetV2SendCodeResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.PhoneUtils;

import java.util.concurrent.Executors;

class SendCodeSuccessCallback extends ApiCallback<ForgetV2SendCodeResponse> {
	final ForgetPasswordActivity2 activity;

	SendCodeSuccessCallback(ForgetPasswordActivity2 activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(ForgetV2SendCodeResponse response) {
		super.a(response);

		if (response.isSuccess()) {

			// This replaces the "Sending verification code..." text that onCreate shows when
			// auto-send is on.
			if (activity.username != null && activity.username.contains("@")) {
				activity.hintText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				activity.hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_size_level_6));
				activity.hintText.setText("邮件已发至 " + activity.username + "，如果长时间没有收到邮件，请检查是否被当做垃圾邮件过滤。");
			} else {
				activity.hintText.setText("+86    " + PhoneUtils.formatPhone(activity.username));
			}
			if (!activity.autoSend) {
				if (activity.username != null && activity.username.contains("@")) {
					activity.hintText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					activity.hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_size_level_6));
					activity.hintText.setText("邮件已发至 " + activity.username + "，如果长时间没有收到邮件，请检查是否被当做垃圾邮件过滤。");
				} else {
					activity.hintText.setText("+86    " + PhoneUtils.formatPhone(activity.username));
				}
			}
		} else {
			activity.hintText.setText("发送验证码失败");
		}

		// With autoSend cleared, every later onResume rebuilds the executor and continues the
		// countdown.
		activity.autoSend = false;
		activity.countdownExecutor = Executors.newSingleThreadScheduledExecutor();
		activity.startCountdown();
	}

}
