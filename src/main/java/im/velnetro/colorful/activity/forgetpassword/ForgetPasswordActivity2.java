/*
 * Second step of password recovery: the user types the received verification code into a grid view
 * and a new password into a field, and submitting sends both in a ResetPasswordRequest. A
 * send-code request goes out from onCreate when "extra_auto_send_verify_code" is set, and again
 * when the resend view is tapped. Its callbacks update hintText and schedule a per-second
 * CountdownTask on countdownExecutor. onPause shuts that executor down, and onResume builds a new
 * one and restarts the countdown while countdownSeconds is above 1. An SMS broadcast receiver and
 * an SMS content observer, both handed the grid, live from onCreate to onDestroy.
 */
package im.velnetro.colorful.activity.forgetpassword;

import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.velnetro.api.request.SendCodeApi;
import com.velnetro.api.request.SendCodeRequest;
import com.velnetro.api.request.ResetPasswordApi;
import com.velnetro.api.request.ResetPasswordRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.receiver.SmsContentObserver;
import im.velnetro.colorful.receiver.SmsReceiver;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PhoneUtils;
import im.velnetro.colorful.util.PrefsUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ForgetPasswordActivity2 extends NavigationBarActivity implements View.OnFocusChangeListener {
	EditText passwordField;

	ImageView clearIcon;

	Button submitButton;

	GridPasswordView passwordGrid;

	TextView hintText;

	String username;
	/**
	 * Reset to 120 by onCreate and by every sendVerifyCode call, and read by onResume to decide
	 * whether to restart the countdown.
	 */
	int countdownSeconds;

	TextView resendView;
	ScheduledExecutorService countdownExecutor;

	/**
	 * Read from the intent. While it is true, onResume only clears it and leaves starting the
	 * countdown to the send callbacks, which also clear it.
	 */
	boolean autoSend;

	private SmsReceiver smsReceiver;
	private SmsContentObserver smsObserver;

	private void sendVerifyCode() {
		// Resend is disabled before the request goes out, so it can't be tapped again until
		// something re-enables it.
		countdownSeconds = 120;
		resendView.setEnabled(false);
		SendCodeApi api = new SendCodeApi(ColorfulApplication.getAccessToken());
		api.setUsername(username);
		SendCodeRequest request = new SendCodeRequest(api, new SendCodeSuccessCallback(this, ForgetPasswordActivity2.this), new SendCodeErrorCallback(this, ForgetPasswordActivity2.this));
		executeRequest(request);
	}

	private void resetPassword(String newPassword, String verifyCode) {
		ResetPasswordApi api = new ResetPasswordApi(ColorfulApplication.getAccessToken());
		api.setUsername(username);
		api.setVerifyCode(verifyCode);
		api.setNewPassword(newPassword);
		executeRequest(new ResetPasswordRequest(api, new UpdatePasswordCallback(this, ForgetPasswordActivity2.this), new UpdatePasswordErrorCallback(this, ForgetPasswordActivity2.this)));
	}

	@Override
	public void onClick(View v) {
		// The resend view comes from the grid rather than from a layout ID, so it is matched by
		// reference before the ID switch.
		if (resendView == v) {
			sendVerifyCode();
		} else {

			switch (v.getId()) {
			case R.id.ivClearPassword:
				passwordField.setText("");
				break;

			case R.id.btnNext: {
				AppHelper.hideSoftInput(ForgetPasswordActivity2.this);
				// The grid's value goes out as the verify code, and the text field's value goes
				// out as the new password.
				String verifyCode = passwordGrid.getPassWord();
				resetPassword(passwordField.getText().toString(), verifyCode);
				break;
			}

			default:
				super.onClick(v);
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_forget_password2);

		countdownSeconds = 120;

		setNavigationTitle("设置新密码");
		username = getIntent().getStringExtra("extra_username");
		autoSend = getIntent().getBooleanExtra("extra_auto_send_verify_code", false);
		hintText = (TextView) findViewById(R.id.tvMessage);
		// With auto-send on, a non-empty saved "login_username" replaces the intent's username.
		// The hint reads "Sending verification code..." until a send callback replaces it.
		if (autoSend) {
			String name = PrefsUtils.getString("login_username", null);
			if (!TextUtils.isEmpty(name)) {
				username = name;
			}
			hintText.setText("正在发送验证码...");
		} else {
			// A username containing "@" gets a smaller, left-aligned note that the mail was sent
			// and may have been filtered as spam. Anything else is shown as "+86" plus the
			// formatted phone.
			if (username != null && username.contains("@")) {
				hintText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_level_6));
				hintText.setText("邮件已发至 " + username + "，如果长时间没有收到邮件，请检查是否被当做垃圾邮件过滤。");
			} else {
				hintText.setText("+86    " + PhoneUtils.formatPhone(username));
			}
		}
		passwordGrid = (GridPasswordView) findViewById(R.id.gpPassword);
		passwordGrid.b();
		resendView = passwordGrid.getOtherView();
		resendView.setBackgroundResource(R.drawable.bg_tv_resend);
		resendView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_level_11));
		resendView.setTextColor(getResources().getColorStateList(R.color.gdsdk_pass_text));
		resendView.setClickable(true);
		resendView.setOnClickListener(this);
		resendView.setTransformationMethod(null);

		passwordField = (EditText) findViewById(R.id.etPassword);
		submitButton = (Button) findViewById(R.id.btnNext);
		submitButton.setOnClickListener(this);
		clearIcon = (ImageView) findViewById(R.id.ivClearPassword);
		clearIcon.setOnClickListener(this);
		passwordGrid.setEditOnFocusChangeListener(this);
		passwordGrid.setOnPasswordChangedListener(new PasswordChangedListener(this));

		passwordField.addTextChangedListener(new PasswordTextWatcher(this));
		passwordField.setOnFocusChangeListener(this);

		findViewById(R.id.llOperation).setOnTouchListener(new ResetPasswordTouchListener(this));

		if (autoSend) {
			sendVerifyCode();
		}
		// Sms Auto Fill
		smsReceiver = new SmsReceiver(passwordGrid);
		IntentFilter smsFilter = new IntentFilter();
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		smsFilter.setPriority(1000);
		registerReceiver(smsReceiver, smsFilter);
		smsObserver = new SmsContentObserver(new Handler(), this, passwordGrid);
		getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, smsObserver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both registrations made in onCreate are undone here.
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
		}
		if (smsObserver != null) {
			getContentResolver().unregisterContentObserver(smsObserver);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus)
			scrollToInput();
	}

	final void startCountdown() {
		// Ticks start immediately and repeat every 1000 ms. countdownExecutor must be non-null and
		// not shut down, so every caller creates a fresh executor first.
		countdownExecutor.scheduleAtFixedRate(new CountdownTask(this), 0, 1000, TimeUnit.MILLISECONDS);
	}

	private void scrollToInput() {
		final ScrollView view = (ScrollView) findViewById(R.id.svContainer);

		// The scroll is deferred 180 ms through the view's message queue rather than done during
		// the focus change.
		view.postDelayed(new ScrollRunnable(this, view), 180);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (countdownExecutor != null) {
			// A shut-down executor accepts no new tasks, so onResume and the send callbacks
			// replace it rather than reuse it.
			countdownExecutor.shutdown();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On the first resume after an auto-send open, only the flag is cleared. Otherwise
		// countdownSeconds is still 120 from onCreate on the first resume, so resend starts
		// disabled and counting. A value of 1 or less leaves resend as it is.
		if (autoSend) {
			autoSend = false;
		} else {
			countdownExecutor = Executors.newSingleThreadScheduledExecutor();
			if (countdownSeconds > 1) {
				resendView.setEnabled(false);
				startCountdown();
			}
		}
	}

}
