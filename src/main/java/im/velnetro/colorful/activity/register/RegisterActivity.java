/*
 * First registration step: the user enters a phone number or an email address, and the next button
 * requests a verification code for it. On success, SendCodeCallback opens RegisterActivity2. The
 * text of switchModeText is the mode state: when it equals phone_register the phone input is used,
 * and otherwise the email input. toggleInputMode slides the two layouts and flips the label, and
 * its listeners hide the outgoing layout and recompute nextButton from the other input. Results
 * from the second step and from LoginActivity come back through onActivityResult and can close
 * this screen.
 */
package im.velnetro.colorful.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velnetro.api.request.SendCodeParams;
import com.velnetro.api.request.SendCodeRequest2;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.LoginActivity;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.activity.SettingWebActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.login.ActionMenu;
import im.velnetro.colorful.login.WeiboLoginManager;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.LoginButton;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

public class RegisterActivity extends NavigationBarActivity implements View.OnClickListener, View.OnFocusChangeListener {
    private EditText phoneInput;
    private ImageView clearPhoneButton;
    private Button nextButton;
    /**
     * Read from the "from" extra, default 0; on phoneLoginButton, 0 opens LoginActivity for a
     * result, 1 finishes this screen, and any other value does nothing.
     */
    private int entryMode;
    /**
     * The "user_name" extra; when non-empty, onCreate picks the mode by whether it contains "@"
     * and prefills the matching input.
     */
    private String userName;
    private LoginButton loginButton;
    private WeiboLoginManager loginHelper;

    RelativeLayout emailLayout;
    RelativeLayout phoneLayout;
    /**
     * True between the start and end of a layout slide, set and cleared by PhoneLayoutAnimListener
     * and EmailLayoutAnimListener; toggleInputMode and the next button ignore clicks while it is
     * set.
     */
    boolean animating;
    private ImageView clearEmailButton;
    /**
     * The mode toggle's label doubles as the mode state; FlipSwitchTextListener changes it when
     * the flip-out ends, so the state switches before the 300 ms slides finish.
     */
    TextView switchModeText;
    private EditText emailInput;

    /**
     * Needs setContentView to have run, since it looks up loginButton, which onActivityResult
     * later uses.
     */
    private void initLoginHelper() {
    	loginButton = (LoginButton) findViewById(R.id.loginButton);
    	loginHelper = new WeiboLoginManager(this, loginButton);
    }
    
    /**
     * Sends the username, phone or email, with the current access token; SendCodeCallback handles
     * the response and SendCodeErrorCallback receives Volley errors.
     */
    private void requestVerifyCode(final String username) {
        SendCodeParams builder = new SendCodeParams(ColorfulApplication.getAccessToken());
        builder.setUsername(username);
        SendCodeRequest2 request = new SendCodeRequest2(builder, new SendCodeCallback(this,
                this, username), new SendCodeErrorCallback(this, this));
        executeRequest(request);
    }

    /**
     * Two buttons: cancel only dismisses the dialog, while login dismisses it and opens
     * LoginActivity with the account prefilled under request code 2.
     */
    final void showAccountDialog(String title, final String account) {
        ShareDialogBuilder dialogBuilder = new ShareDialogBuilder().showOn(this);
        dialogBuilder.setTitle(title);
        // 取消按钮
        dialogBuilder.addButton(getString(R.string.cancel), new DismissDialogListener(this, dialogBuilder));

        // 确认按钮,跳转至登陆界面
        dialogBuilder.addButton(getString(R.string.login), new LoginRedirectListener(this, dialogBuilder, account));
    }

    /**
     * Request code 1 is RegisterActivity2, started by SendCodeCallback; its result 1, set by
     * goToCreateRole, is passed on as RESULT_OK and this screen closes. Code 2 is LoginActivity,
     * from the dialog or phoneLoginButton, and RESULT_OK closes this screen too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == 1) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            case 2:
                if (Activity.RESULT_OK == resultCode) {
                    finish();
                }
                break;
            // This code only dismisses the progress indicator, whatever the result.
            case 10100:
                dismissProgress();
                break;
            // This code is handed to loginButton, and only when the result is RESULT_OK.
            case 32973:
                if (Activity.RESULT_OK == resultCode) {
                    loginButton.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping either input scrolls the form to the bottom after a delay, the same as
            // gaining focus does in onFocusChange.
            case R.id.emailInput:
            case R.id.phoneInput:
                scrollToBottom();
                break;
            case R.id.modeButton:
                toggleInputMode();
                break;
            case R.id.clearPhoneButton:
                phoneInput.setText("");
                break;
            case R.id.clearEmailButton:
                emailInput.setText("");
                break;
            case R.id.nextButton:
                // The input read follows the label: with phone_register showing, phoneInput's text
                // is sent, otherwise emailInput's; e.g. after a switch to email, the email text is
                // sent once the flip has changed the label.
                if (!animating) {
                    AppHelper.hideSoftInput(this);
                    String inputText = switchModeText.getText().toString().equals(getString(R.string.phone_register)) ? phoneInput.getText().toString() : emailInput.getText().toString();
                    requestVerifyCode(inputText);
                }
                break;
            case R.id.phoneLoginButton:
                // Mode 0 opens LoginActivity under request code 2, so a successful login also
                // closes this screen.
                switch (entryMode) {
                    case 0:
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("from", 1);
                        startActivityForResult(intent, 2);
                        break;
                    case 1:
                        finish();
                        break;
                }
                break;
            case R.id.qqLoginButton:
                loginHelper.startQqLogin();
                break;
            case R.id.actionButton:
                ActionMenu actionMenu = new ActionMenu();
                actionMenu.show(this);
                break;

            case R.id.settingButton:
                Intent startWebDetail = new Intent(this, SettingWebActivity.class);
                startWebDetail.putExtra("type", 3);
                startWebDetail.putExtra("title", getString(R.string.regiter) + "用户协议");
                startActivity(startWebDetail);
                break;
            // Ids not handled here go to NavigationBarActivity's onClick.
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setNavigationBarVisible(false);
        findViewById(R.id.actionButton).setOnClickListener(this);
        // The stored access token is cleared each time this screen is created; requests built
        // later read it back through getAccessToken.
        ColorfulApplication.setAccessToken((String) null);

        nextButton = (Button)findViewById(R.id.nextButton);
        nextButton.setOnClickListener(this);

        phoneInput = (EditText)findViewById(R.id.phoneInput);
        emailInput = (EditText)findViewById(R.id.emailInput);

        // 需要监听手机输入框和email输入框的焦点和点击事件
        phoneInput.setOnFocusChangeListener(this);
        emailInput.setOnFocusChangeListener(this);
        phoneInput.setOnClickListener(this);
        emailInput.setOnClickListener(this);

        clearPhoneButton = (ImageView)findViewById(R.id.clearPhoneButton);
        clearEmailButton = (ImageView)findViewById(R.id.clearEmailButton);

        clearPhoneButton.setOnClickListener(this);
        clearEmailButton.setOnClickListener(this);

        phoneLayout = (RelativeLayout)findViewById(R.id.phoneLayout);
        emailLayout = (RelativeLayout)findViewById(R.id.emailLayout);

        findViewById(R.id.settingButton).setOnClickListener(this);
        findViewById(R.id.phoneLoginButton).setOnClickListener(this);
        findViewById(R.id.qqLoginButton).setOnClickListener(this);
        switchModeText = (TextView)findViewById(R.id.modeButton);
        switchModeText.setOnClickListener(this);
        ImageView logo = (ImageView)findViewById(R.id.logoImage);
        logo.setImageResource(R.drawable.whiteboard_logo);

        // 对于手机输入框的监听。
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        emailInput.addTextChangedListener(new EmailTextWatcher(this));
        
        // 点击其他部分键盘隐去
        findViewById(R.id.root).setOnTouchListener(new HideKeyboardOnTouch(this));
        // The extras are read only after the views and listeners are set up, because prefilling
        // calls toggleInputMode and setText on those views, and setText fires the text watchers.
        entryMode = getIntent().getIntExtra("from", 0);
        userName = getIntent().getStringExtra("user_name");
        if (!TextUtils.isEmpty(userName)) {
            // 如果传入了用户名，自动填写用户的手机或者邮箱
            if (userName.contains("@")) {
                // email
                if (!switchModeText.getText().toString().equals(getString(R.string.email_register))) {
                    // 不是邮箱注册，需要转为邮箱注册
                    toggleInputMode();
                }
                // The switch only starts animations and the label changes later, but the email
                // input exists either way, so it is filled at once with the caret placed at the
                // end.
                emailInput.setText(userName);
                emailInput.setSelection(userName != null ? userName.length() : 0);
            } else {
                // phone
                if (!switchModeText.getText().toString().equals(getString(R.string.phone_register))) {
                    // 不是手机号码注册，需要转为手机号码注册
                    toggleInputMode();
                }
                phoneInput.setText(userName);
                phoneInput.setSelection(userName != null ? userName.length() : 0);
            }
        }
        initLoginHelper();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 手机号码和email输入框获得焦点后，滑动到底部。
        if (hasFocus) {
            scrollToBottom();
        }
    }

    /**
     * Empty input hides the clear button and disables next. Otherwise the clear button shows and
     * next is enabled only at exactly 11 characters; e.g. 10 or 12 characters stay disabled, and
     * length is the only check.
     */
    final void onPhoneInputChanged() {
        String phoneNumber = phoneInput.getText().toString();
        if (phoneNumber.equals("")) {
            clearPhoneButton.setVisibility(View.GONE);
            nextButton.setEnabled(false);
        } else {
            clearPhoneButton.setVisibility(View.VISIBLE);
            if (phoneNumber.length() != 11) {
                nextButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
            }
        }
    }

    final void onEmailInputChanged() {
        String email = emailInput.getText().toString();
        if (email.equals("")) {
            clearEmailButton.setVisibility(View.GONE);
            nextButton.setEnabled(false);
        } else {
            clearEmailButton.setVisibility(View.VISIBLE);
            if (!email.contains("@") || email.endsWith("@") || email.startsWith("@")) {
                nextButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
            }
        }
    }

    /**
     * Ignored while a slide runs. The incoming layout slides in and the outgoing one slides out
     * over 300 ms, with the outgoing slide's listener owning the animating flag and the final
     * hide. The label flip runs alongside it over 150 ms.
     */
    private void toggleInputMode() {
        if (!animating ) {
            if (switchModeText.getText().toString().equals(getString(R.string.phone_register))) {
                // 当前为手机注册模式，切换到邮箱注册
                emailLayout.setVisibility(View.VISIBLE);
                com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.SlideInUp).duration(300L).playOn(emailLayout);
                com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.SlideOutUp).withListener(new PhoneLayoutAnimListener(this)).duration(300L).playOn(phoneLayout);
            } else {
                // 当前为邮箱注册模式，切换到手机注册
                com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.SlideOutUp).withListener(new EmailLayoutAnimListener(this)).duration(300L).playOn(emailLayout);
                // The incoming layout is made visible before it slides in; the outgoing one stays
                // visible until its listener hides it.
                phoneLayout.setVisibility(View.VISIBLE);
                com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.SlideInUp).duration(300L).playOn(phoneLayout);
            }
            com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.FlipOutX).withListener(new FlipSwitchTextListener(this)).duration(150L).playOn(switchModeText);
        }
    }

    /**
     * Looks up the scroll view on each call and posts ScrollToBottomTask to run 180 ms later,
     * instead of scrolling at once.
     */
    private void scrollToBottom() {
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        scrollView.postDelayed(new ScrollToBottomTask(this, scrollView), 180);
    }

    /**
     * Ends the analytics page "RegisterPage" under the same name that onResume starts.
     */
    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("RegisterPage");
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("RegisterPage");
    }
}
