/*
 * Second step of phone binding: it reads the number from the "phone" extra, runs a 120-second
 * resend countdown, and collects an SMS code and a grid password before sending a bind request.
 * initViews wires the views, starts the first countdown, and registers an SMS broadcast receiver
 * and an SMS content observer that both get the password view. onDestroy undoes both registrations
 * and stops the executor. CountdownTask and CountdownTick read and decrement countdownSeconds, and
 * SendCodeCallback and BindMobileCallback act through the package-visible fields.
 */
package im.velnetro.colorful.activity.bindphone;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jungly.gridpasswordview.GridPasswordView;
import com.velnetro.api.request.UsersBindmobileSendParam;
import com.velnetro.api.request.UsersBindmobileSendRequest;
import com.velnetro.api.request.UsersMobileBindParam;
import com.velnetro.api.request.UsersMobileBindRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.receiver.SmsContentObserver;
import im.velnetro.colorful.receiver.SmsReceiver;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.Base64Utils;
import im.velnetro.colorful.util.DesUtils;
import im.velnetro.colorful.util.PhoneUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VerifyPhoneActivity extends NavigationBarActivity implements View.OnFocusChangeListener {

    /**
     * Seconds left before resend; set to 120 by initViews and resendCode, decremented on the UI
     * thread and read on the executor thread.
     */
    int countdownSeconds;
    String phoneNumber;
    /**
     * Replaced on each startCountdown after the previous one is shut down, so this field drives at
     * most one countdown.
     */
    ScheduledExecutorService countdownExecutor;
    TextView phoneHint;
    GridPasswordView passwordView;
    TextView resendView;
    EditText codeInput;
    ImageView clearButton;
    Button confirmButton;
    /**
     * Cleared in initViews right after the first countdown starts; SendCodeCallback reads it to
     * decide whether to toast.
     */
    boolean firstLaunch = true;
    /**
     * The intent this activity was started with, returned as the result data when binding
     * succeeds.
     */
    Intent launchIntent;
    private SmsReceiver smsReceiver;
    private SmsContentObserver smsObserver;

    private void initViews() {
        setNavigationTitle(getString(R.string.ensure_openpop));
        passwordView = (GridPasswordView) findViewById(R.id.gv_spw);
        passwordView.b();
        launchIntent = getIntent();
        phoneNumber = launchIntent.getStringExtra("phone");

        phoneHint = (TextView) findViewById(R.id.phone_hint);
        // The resend control is the grid password view's extra view, restyled and made clickable
        // so onClick can recognise it by reference.
        resendView = passwordView.getOtherView();
        resendView.setBackgroundResource(
                R.drawable.activity_bind_phone_resend_btn_bg);
        resendView.setTextSize(0,
                getResources().getDimensionPixelSize(
                        R.dimen.activity_bind_phone_et_text_txt_sw));
        resendView.setTextColor(getResources().getColorStateList(
                R.color.activity_bind_phone_et_text_txt_color));
        resendView.setClickable(true);
        resendView.setOnClickListener(this);
        resendView.setTransformationMethod(null);

        codeInput = (EditText) findViewById(R.id.et_gpv_spw);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        clearButton = (ImageView) findViewById(R.id.verify_code_clear);
        clearButton.setOnClickListener(this);

        findViewById(R.id.gvs).setOnTouchListener(new PasswordTouchListener(this));
        passwordView.setEditOnFocusChangeListener(this);
        passwordView.setOnPasswordChangedListener(new PasswordChangedListener(this));

        codeInput.addTextChangedListener(new CodeTextWatcher(this));
        findViewById(R.id.gvs).setOnTouchListener(new CodeTouchListener(this));
        codeInput.setOnFocusChangeListener(this);
        // On first setup the hint is filled from the extra and the countdown starts at 120; this
        // screen sends no code request here.
        if (firstLaunch) {
            phoneHint.setText("+86    " + PhoneUtils.formatPhone(phoneNumber));
            firstLaunch = false;
            countdownSeconds = 120;
            startCountdown();
        }

        // Listen for incoming SMS so the verification code can be filled in
        smsReceiver = new SmsReceiver(passwordView);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        registerReceiver(smsReceiver, filter);

        smsObserver = new SmsContentObserver(new Handler(), this, passwordView);
        getContentResolver().registerContentObserver(
                Uri.parse("content://sms"), true, smsObserver);
    }

    /**
     * Mobile is the phone number, password is the Base64 of the DES-encrypted joined string, and
     * code is the passWord argument. From onClick, passWord is the grid password view's text and
     * code is codeInput's text, so codeInput's text is what gets encrypted.
     */
    private void bindPhone(String phoneNumber, String passWord, String code) {
        UsersMobileBindParam request = new UsersMobileBindParam(ColorfulApplication.getAccessToken());
        request.setMobile(phoneNumber);
        try {
            // The encrypted password field is the phone number and the code argument joined by
            // "&VELNETRO&". If encryption throws, a toast is shown and no request goes out.
            String encryptText = Base64Utils.encode(DesUtils.desEncrypt((phoneNumber + "&VELNETRO&" + code).getBytes(), "<ENCRYPTION_KEY>"));
            request.setPassword(encryptText);
        } catch (Exception e) {
            e.printStackTrace();
            AppHelper.showToast(this, "密码加密失败！", Toast.LENGTH_SHORT);
            return;
        }
        request.setCode(passWord);
        executeRequest(new UsersMobileBindRequest(request, new BindMobileCallback(this, this), new BindMobileErrorCallback(this, this)));
    }

    /**
     * Posts ScrollToInputRunnable on the scroll view 180 ms later instead of scrolling at once.
     */
    private void scrollToInput() {
        ScrollView sv = (ScrollView) findViewById(R.id.sl_bind_phone);
        sv.postDelayed(new ScrollToInputRunnable(this, sv), 180L);
    }


    /**
     * The countdown is not restarted here; SendCodeCallback calls startCountdown when the response
     * arrives, whether it succeeded or not.
     */
    private void resendCode() {
        countdownSeconds = 120;
        resendView.setEnabled(false);
        UsersBindmobileSendParam sendRequest = new UsersBindmobileSendParam(ColorfulApplication.getAccessToken());
        sendRequest.setMobile(phoneNumber);
        executeRequest(new UsersBindmobileSendRequest(sendRequest, new SendCodeCallback(this, this), new ResendCodeErrorCallback(this, this)));
    }

    /**
     * Shutting down the previous executor first keeps two tasks from ticking the same counter; the
     * new task runs at once, then every 1000 ms until shutdownNow.
     */
    final void startCountdown() {
        if (countdownExecutor != null) {
            countdownExecutor.shutdownNow();
        }
        countdownExecutor = Executors.newSingleThreadScheduledExecutor();
        countdownExecutor.scheduleAtFixedRate(new CountdownTask(this), 0L, 1000L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onClick(View view) {
        // The resend view is matched by reference before the id switch, and this branch skips
        // super.onClick.
        if (resendView == view) {
            resendCode();
        } else {
            switch (view.getId()) {
                case R.id.btn_confirm:
                    AppHelper.hideSoftInput(this);
                    String verifyCode = codeInput.getText().toString();
                    String passWord = passwordView.getPassWord();
                    // A null or empty phone extra stops here with a toast; both outcomes return
                    // before super.onClick.
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        bindPhone(phoneNumber, passWord, verifyCode);
                        return;
                    } else {
                        AppHelper.showToastSafe(this, "手机号码错误");
                        return;
                    }
                case R.id.verify_code_clear:
                    codeInput.getText().clear();
                    break;
                default:
                    break;
            }
            // Reached only for the clear button and ids not handled above.
            super.onClick(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_verify_phone);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks cover a destroy that happens before initViews registered them.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
        }
        if (countdownExecutor != null) {
            countdownExecutor.shutdownNow();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            scrollToInput();
        }
    }
}
