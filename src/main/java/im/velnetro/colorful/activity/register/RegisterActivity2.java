/*
 * Second registration step: the user enters the code sent to the first step's username, a password
 * and an optional invitation code, and registerAccount submits them. SMS is watched through a
 * SmsReceiver and a SmsContentObserver, both given codeInput and both released in onDestroy. The
 * resend control is codeInput's extra view. Its countdown uses countdownSeconds and a
 * single-thread scheduled executor, which is shut down in onPause and recreated in onResume.
 * PasswordChangeListener and PasswordTextWatcher set nextButton2's enabled state, and
 * goToCreateRole sets result 1 for RegisterActivity and opens CreateRoleActivity.
 */
package im.velnetro.colorful.activity.register;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.velnetro.api.request.RegisterParams;
import com.velnetro.api.request.RegisterRequest;
import com.velnetro.api.request.SendCodeParams;
import com.velnetro.api.request.SendCodeRequest2;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.receiver.SmsContentObserver;
import im.velnetro.colorful.receiver.SmsReceiver;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.DeviceInfo;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RegisterActivity2 extends NavigationBarActivity implements View.OnFocusChangeListener {
    /**
     * Passed to CreateRoleActivity as extra_uid by goToCreateRole.
     */
    long userId;
    EditText passwordInput;
    private ImageView togglePasswordButton;
    ImageView clearPasswordButton;

    EditText invitationInput;
    ImageView clearInvitationButton;
    /**
     * Set to 120 in onCreate and on each resend; onResume restarts the countdown only while it is
     * above 1.
     */
    int countdownSeconds;
    /**
     * A new executor is created on every onResume and shut down in onPause, since a shut-down
     * executor accepts no new tasks.
     */
    ScheduledExecutorService countdownExecutor;
    TextView resendView;

    /**
     * Holds extra_username, either a phone number or an address containing "@", and is sent as the
     * username for both resend and registration.
     */
    String phoneNumber;
    Button nextButton2;
    GridPasswordView codeInput;
    private SmsReceiver smsReceiver;
    private SmsContentObserver smsObserver;

    /**
     * Resets the countdown to 120 and disables the resend view before sending, so further taps on
     * it are ignored until something enables it again.
     */
    private void resendCode() {
        countdownSeconds = 120;
        resendView.setEnabled(false);

        SendCodeParams builder = new SendCodeParams(ColorfulApplication.getAccessToken());
        builder.setUsername(phoneNumber);
        SendCodeRequest2 request = new SendCodeRequest2(builder, new ResendCodeCallback(this, this),
                new ResendCodeErrorCallback(this, this));
        executeRequest(request);
    }

    /**
     * Reads the current code, username, password and device info; a null or empty invitation code
     * is left out of the params but is still given to RegisterCallback.
     */
    private void registerAccount(String invitationCode) {
        RegisterParams registerParams = new RegisterParams(ColorfulApplication.getAccessToken());
        registerParams.setCode(codeInput.getPassWord());// 验证码
        registerParams.setUsername(phoneNumber);// 用户名
        registerParams.setPassword(passwordInput.getText().toString());// 密码
        if (invitationCode != null && !invitationCode.isEmpty()) {
            registerParams.setInvitationCode(invitationCode);// 邀请码
        }
        registerParams.setDeviceInfo(new DeviceInfo(this).getInfo().toString());
        RegisterRequest request = new RegisterRequest(registerParams,
                new RegisterCallback(this, this, invitationCode), new RegisterErrorCallback(this, this));
        executeRequest(request);
    }

    /**
     * Sets result 1 first, so RegisterActivity, waiting on request code 1, also closes; then opens
     * CreateRoleActivity and finishes. A zero interestId, a null interestName and a null or empty
     * inviteCode are left out of the intent.
     */
    final void goToCreateRole(String inviteCode, long interestId, String interestName) {
        setResult(1);
        Intent intent = new Intent(this, CreateRoleActivity.class);

        // 有兴趣选择
        if (interestId != 0L) {
            intent.putExtra("extra_interest_id", interestId);
        }

        // 兴趣名称
        if (interestName != null) {
            intent.putExtra("extra_interest_name", interestName);
        }

        intent.putExtra("extra_uid", userId);
        intent.putExtra("extra_username", phoneNumber);
        intent.putExtra("extra_first_role", true);

        if (inviteCode != null && !inviteCode.isEmpty()) {
            // 将邀请码传给创建角色子界面。
            intent.putExtra("extra_invitation_code", inviteCode);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        setNavigationTitle("注册");

        countdownSeconds = 120;
        // True when the send-code response status was 1, per SendCodeCallback; the invitation
        // field is then hidden.
        boolean hasInvite = getIntent().getBooleanExtra("extra_has_invite", false);
        if (hasInvite) {
            findViewById(R.id.invitationLayout).setVisibility(View.GONE);
        }

        phoneNumber = getIntent().getStringExtra("extra_username");

        // An "@" marks an email username: the hint is left-aligned, resized and worded for email;
        // otherwise it names the phone number.
        if (phoneNumber != null && phoneNumber.contains("@")) {
            // email 模式注册

            ((TextView)findViewById(R.id.hintMessage)).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            ((TextView)findViewById(R.id.hintMessage)).setTextSize(0, getResources().getDimensionPixelSize(R.dimen.text_size_m));
            ((TextView)findViewById(R.id.hintMessage)).setText("邮件已发至 " + phoneNumber + "，如果长时间没有收到邮件，请检查是否被当做垃圾邮件过滤。");
            ((TextView)findViewById(R.id.hintMessage)).setText("验证码已发送到邮箱：" + phoneNumber + "，如果长时间没有收到邮件，请检查是否被当做垃圾邮件过滤。");
        } else {
            ((TextView)findViewById(R.id.hintMessage)).setText("验证码已经发送到手机：+86 " + phoneNumber);
        }

        codeInput = (GridPasswordView)findViewById(R.id.codeInput);
        codeInput.b();
        // The resend control comes from the code view rather than the layout, is styled here and
        // sends clicks to onClick, which matches it by reference.
        resendView = codeInput.getOtherView();
        resendView.setBackgroundResource(R.drawable.register_resent_code);
        resendView.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.text_size_xxl));
        resendView.setTextColor(getResources().getColorStateList(R.color.colorful_selector));
        resendView.setClickable(true);
        resendView.setOnClickListener(this);
        resendView.setTransformationMethod(null);

        togglePasswordButton = (ImageView)findViewById(R.id.togglePasswordButton);
        togglePasswordButton.setOnClickListener(this);
        passwordInput = (EditText)findViewById(R.id.passwordInput);

        invitationInput = (EditText)findViewById(R.id.invitationInput);
        // With the meta-data present, the invitation code is filled from it and the field hidden,
        // so registerAccount still reads the code from invitationInput.
        if (AppHelper.hasCompanyMetaData((Context) this)) {
            // 已有邀请码时直接填入，不需要输入
            invitationInput.setText(AppHelper.getInvitationCode((Context) this));
            findViewById(R.id.invitationLayout).setVisibility(View.GONE);
        }

        nextButton2 = (Button)findViewById(R.id.nextButton2);
        nextButton2.setOnClickListener(this);

        clearPasswordButton = (ImageView)findViewById(R.id.clearPasswordButton);
        clearInvitationButton = (ImageView)findViewById(R.id.clearInvitationButton);

        clearPasswordButton.setOnClickListener(this);
        clearInvitationButton.setOnClickListener(this);

        codeInput.setOnFocusChangeListener(this);
        codeInput.setOnPasswordChangedListener(new PasswordChangeListener(this));

        passwordInput.setOnFocusChangeListener(this);
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));

        invitationInput.setOnFocusChangeListener(this);
        invitationInput.addTextChangedListener(new InvitationTextWatcher(this));

        // 界面其他元素单击之后键盘自动隐藏
        findViewById(R.id.root).setOnTouchListener(new HideKeyboardOnTouch2(this));

        smsReceiver = new SmsReceiver(codeInput);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, filter);
        smsObserver = new SmsContentObserver(new Handler(), this, codeInput);
        this.getContentResolver().registerContentObserver(Uri
                .parse("content://sms"), true, smsObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != smsReceiver) {
            unregisterReceiver(smsReceiver);
        }
        if (null != smsObserver) {
            this.getContentResolver().unregisterContentObserver(smsObserver);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            scrollToBottom();
        }
    }

    @Override
    public void onClick(View v) {
        // Matched by reference before the id switch, because this view comes from codeInput and
        // not from the ids below.
        if (resendView == v) {
            resendCode();
        } else {
            switch (v.getId()) {
                case R.id.clearPasswordButton:
                    passwordInput.setText("");
                    break;
                case R.id.clearInvitationButton:
                    invitationInput.setText("");
                    break;
                case R.id.togglePasswordButton:
                    // The button's selected state tracks visibility: selected shows the password
                    // as plain text, and unselected masks it again.
                    if (v.isSelected()) {
                        v.setSelected(false);
                        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        v.setSelected(true);
                        passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                    break;
                case R.id.nextButton2:
                    AppHelper.hideSoftInput(this);
                    // The invitation text is read even while its layout is hidden; an empty string
                    // is dropped in registerAccount.
                    registerAccount(invitationInput.getText().toString());
                    break;
                default:
                    super.onClick(v);
                    break;
            }
        }
    }

    /**
     * Runs CountdownTask at once and then every 1000 ms, so it needs an executor that is not yet
     * shut down, which holds between onResume and onPause.
     */
    final void scheduleCountdown() {
        countdownExecutor.scheduleAtFixedRate(new CountdownTask(this), 0L, 1000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Posts ScrollRegisterTask to run 180 ms later, as RegisterActivity does with its own task.
     */
    private void scrollToBottom() {
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        scrollView.postDelayed(new ScrollRegisterTask(this, scrollView), 180);
    }

    /**
     * Shutdown cancels the periodic countdown task, while countdownSeconds keeps its value for
     * onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (countdownExecutor != null) {
            countdownExecutor.shutdown();
        }
        com.umeng.analytics.MobclickAgent.onPageEnd("SettingPasswdPage");
    }
    
    /**
     * A value above 1, e.g. 75 left from before a pause, disables resend and schedules the ticks
     * again on the new executor; at 1 or below neither happens.
     */
    @Override
    protected void onResume() {
        super.onResume();

        countdownExecutor = Executors.newSingleThreadScheduledExecutor();
        if (countdownSeconds > 1) {
            resendView.setEnabled(false);
            scheduleCountdown();
        }
        com.umeng.analytics.MobclickAgent.onPageStart("SettingPasswdPage");
    }
}
