/*
 * Displays the signed-in account and routes to binding, password, purchase and cloud screens.
 * onCreate binds views and requests bind info once, and every onResume reloads user info and
 * cloud-space figures. Each load builds a parameter object from the static ColorfulApplication
 * session (access token, login user id, current role), wraps it in a request with success and
 * error callback objects that receive this activity, and hands it to executeRequest.
 * showAccountInfo renders an Account, and cloudDocumentInfo holds the cloud figures that the
 * manage-cloud row forwards.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velnetro.api.domain.Account;
import com.velnetro.api.request.BindInfoParam;
import com.velnetro.api.request.BindInfoRequest;
import com.velnetro.api.request.UserInfoParam;
import com.velnetro.api.request.UserInfoRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.bindphone.BindPhoneActivity;
import im.velnetro.colorful.activity.forgetpassword.ForgetPasswordActivity2;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.request.cloud.CloudDocumentInfoRequest;
import im.velnetro.colorful.request.cloud.CloudDocumentInfoResponse;
import im.velnetro.colorful.request.cloud.CloudSpaceInfoParam;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.util.PrefsUtils;

public class AccountInfoActivity extends NavigationBarActivity {

    /**
     * Visible only for a third-party account whose bind state is 1. onClick reads its visibility
     * to decide whether a phone is already bound.
     */
    private TextView bindHintView;
    private TextView thirdPartyView;
    /**
     * Shown only for third-party accounts (account type other than "1"), so its visibility tells
     * onClick which kind of account is displayed.
     */
    private View bindContainer;
    private TextView loginNameView;
    private View unbindView;
    /**
     * True only until the first onResume, which is therefore the only user-info load that shows
     * progress.
     */
    private boolean firstResume = true;
    TextView statusView;
    private TextView accountTypeView;
    int defaultMode = 1;
    @SuppressWarnings("unused")
    private boolean unusedFlag = false;
    /**
     * Shared by startActivityForResult for BindPhoneActivity and the check in onActivityResult;
     * both must use this same value.
     */
    private int bindPhoneRequestCode = 4353;
    /**
     * Null until cloud data is assigned. The manage_cloud click treats null as a failed load and
     * retries instead of opening the cloud screen.
     */
    CloudDocumentInfoResponse.Data cloudDocumentInfo;

    /**
     * Requests cloud-space usage for the current role and user, with no progress indicator.
     * getCurrentUserRole().getId() and getLoginUserId() are dereferenced, so a role and a login
     * user must exist before this runs. The same text view is handed to both callbacks.
     */
    private void loadCloudSpaceInfo() {
        final TextView spaceView = (TextView) findViewById(R.id.cloud_space);
        CloudSpaceInfoParam param = new CloudSpaceInfoParam(ColorfulApplication.getAccessToken());
        param.setRoleId(ColorfulApplication.getCurrentUserRole().getId().toString());
        param.setUserId(ColorfulApplication.getLoginUserId().toString());
        executeRequest(new CloudDocumentInfoRequest(param, new CloudSpaceSuccessCallback(this, this, spaceView), new CloudSpaceErrorCallback(this, this, spaceView)), false);
    }

    /**
     * Requests user info for the login uid. showProgress is passed straight to executeRequest.
     */
    private void loadUserInfo(final boolean showProgress) {
        UserInfoParam request = new UserInfoParam(ColorfulApplication.getAccessToken());
        request.setUid(ColorfulApplication.getLoginUserId());
        LogUtils.debug("AccountInfoActivity", "uid = " + ColorfulApplication.getLoginUserId());
        executeRequest(new UserInfoRequest(request, new AccountInfoCallback(AccountInfoActivity.this, this), new AccountInfoErrorCallback(this, this)), showProgress);
    }

    /**
     * Bind info needs only the access token. Its failures go to the same error callback type as
     * user info.
     */
    private void loadBindInfo() {
        BindInfoParam request = new BindInfoParam(ColorfulApplication.getAccessToken());
        executeRequest(new BindInfoRequest(request, new BindInfoCallback(this, this), new AccountInfoErrorCallback(this, this)), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both branches pass firstResume before it changes, so the first resume loads with
        // progress (true) and every later resume loads silently (false). Cloud info reloads on
        // every resume.
        if (firstResume) {
            loadUserInfo(firstResume);
            firstResume = false;
        } else {
            loadUserInfo(firstResume);
        }
        loadCloudSpaceInfo();
    }

    final void showAccountInfo(Account account, int bindState) {
        if (account.getAccountType().equals("1")) {
            String accountName = "";
            if (account.getLoginName() != null && account.getLoginName().contains("@")) {
                accountName = "邮箱";
            } else {
                accountName = "手机号";
            }
            accountTypeView.setText(accountName);
            loginNameView.setText(account.getLoginName());
            findViewById(R.id.bind_the_phone).setBackgroundColor(Color.TRANSPARENT);
        } else {
            if (account.getAccountType().equals("2")) {
                thirdPartyView.setText("新浪微博");
            } else if (account.getAccountType().equals("3")) {
                thirdPartyView.setText("腾讯QQ");
            } else if (account.getAccountType().equals("4")) {
                thirdPartyView.setText("微信");
            }
            if (bindState == 1) {
                bindHintView.setVisibility(View.VISIBLE);
                findViewById(R.id.bind_the_phone).setClickable(true);
                findViewById(R.id.bind_the_phone).setOnClickListener(this);
            }
            bindContainer.setVisibility(View.VISIBLE);
            unbindView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from BindPhoneActivity that carries data updates the screen. The
        // new phone replaces the login name, the hint hides (which later lets change_pwd proceed),
        // the row stops being clickable, and the phone is stored under login_username in
        // preferences.
        if (resultCode == RESULT_OK && requestCode == bindPhoneRequestCode && data != null) {
            final String phone = data.getStringExtra("phone");
            loginNameView.setText(phone);
            bindHintView.setVisibility(View.GONE);
            findViewById(R.id.bind_the_phone).setClickable(false);
            findViewById(R.id.bind_the_phone).setBackgroundColor(Color.TRANSPARENT);
            PrefsUtils.putString("login_username", phone);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_role:
                Intent i = new Intent(this, BuyRolesActivity.class);
                i.putExtra("goods_type", 1);
                startActivity(i);
                break;
            case R.id.bind_the_phone:
                startActivityForResult(new Intent(this, BindPhoneActivity.class), bindPhoneRequestCode);
                break;
            // For a third-party account (bindContainer visible), changing the password needs a
            // bound phone. A hidden hint means the login name view holds that phone, so it is
            // passed as extra_username; otherwise a toast is shown and nothing starts. Direct
            // accounts start the screen with no username extra.
            case R.id.change_pwd:
                Intent intent = new Intent(this, ForgetPasswordActivity2.class);
                intent.putExtra("extra_auto_send_verify_code", true);
                if (bindContainer.getVisibility() == View.VISIBLE) {
                    if (bindHintView.getVisibility() == View.GONE) {
                        intent.putExtra("extra_username", loginNameView.getText());
                    } else {
                        AppHelper.showToastSafe(this, "请先绑定手机号");
                        return;
                    }
                }
                startActivity(intent);
                break;
            // When cloud data is present, total and used space travel as extras. Otherwise a toast
            // is shown and the load is retried.
            case R.id.manage_cloud:
                if (cloudDocumentInfo != null) {
                    intent = new Intent(this, CloudInfoActivity.class);
                    intent.putExtra("cloud_info_total_space", cloudDocumentInfo.getTotalSpace());
                    intent.putExtra("cloud_info_use_space", cloudDocumentInfo.getTotalUsedSpace());
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "云存储数据获取失败", 0).show();
                    loadCloudSpaceInfo();
                }
                break;
            default:
                // Only ids not handled above reach the base class here, unlike
                // AboutColorfulActivity, which always calls super first.
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        setNavigationTitle("帐号信息");
        loginNameView = (TextView) findViewById(R.id.login_name);
        bindHintView = (TextView) findViewById(R.id.bind_hint);
        thirdPartyView = (TextView) findViewById(R.id.third_party_name);
        // When AppHelper.shouldShowMenuGuide() is true, the buy row is hidden, but it still
        // receives the click listener.
        if (AppHelper.shouldShowMenuGuide()) {
            findViewById(R.id.buy_role).setVisibility(View.GONE);
        }
        findViewById(R.id.buy_role).setOnClickListener(this);
        findViewById(R.id.change_pwd).setOnClickListener(this);
        findViewById(R.id.manage_cloud).setOnClickListener(this);
        bindContainer = findViewById(R.id.bind_container);
        statusView = ((TextView) findViewById(R.id.account_type));
        accountTypeView = (TextView) findViewById(R.id.phone_num);
        unbindView = findViewById(R.id.unbind_the_phone);
        // Bind info loads only here, while user and cloud info load in onResume, which follows
        // onCreate.
        loadBindInfo();
    }
}
