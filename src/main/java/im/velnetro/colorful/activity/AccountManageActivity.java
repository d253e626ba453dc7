/*
 * Hub for the system-settings rows. Most clicks simply start another activity; the version row and
 * the exit row open ShareDialogBuilder dialogs instead. onCreate starts a silent version check.
 * isUpdateAvailable and appVersion are the state the version row reads to choose between a new
 * check, an upgrade dialog and a "latest version" toast.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velnetro.api.domain.AppVersion;
import com.velnetro.api.request.AppVersionParam;
import com.velnetro.api.request.AppVersionRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ShareStatHelper;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

public class AccountManageActivity extends NavigationBarActivity {

    /**
     * Three states: null means no version result yet, so a click starts a manual check; true shows
     * the upgrade dialog built from appVersion; false shows a toast saying the current version is
     * the latest.
     */
    Boolean isUpdateAvailable;
    AppVersion appVersion;

    final void exitApp() {
        // Records an app_exit event through ShareStatHelper with this activity and the value "1";
        // nothing else happens in this method.
        ShareStatHelper.recordEvent(this, "1", "app_exit");
    }

    /**
     * manualCheck is forwarded to the success callback: onCreate passes false and the version row
     * passes true. No progress indicator is shown in either case.
     */
    private void loadAppVersion(boolean manualCheck) {
        AppVersionParam request = new AppVersionParam(ColorfulApplication.getAccessToken());
        request.setAppName(AppHelper.getAppName(this));
        executeRequest(new AppVersionRequest(request, new AppVersionSuccessCallback(AccountManageActivity.this, this, manualCheck), new AppVersionErrorCallback(this, this)), false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_the_phone:
                startActivity(new Intent(this, AccountInfoActivity.class));
                break;
            case R.id.role_manage:
                startActivity(new Intent(this, RoleManageActivity.class));
                break;
            case R.id.settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.about:
                startActivity(new Intent(this, AboutColorfulActivity.class));
                break;
            case R.id.feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.check_version:
                if (isUpdateAvailable == null) {
                    loadAppVersion(true);
                } else if (isUpdateAvailable) {
                    // The dialog is shown before its title, message and buttons are set. Both
                    // button listeners receive this same dialog instance.
                    final ShareDialogBuilder dialog = new ShareDialogBuilder();
                    dialog.showOn(this);
                    dialog.setTitle(appVersion.getDescription());
                    dialog.setMessage("版本升级");
                    dialog.addButton("稍后再说", new AccountDialogCancelListener(this, dialog));
                    dialog.addButton("升级", new DownloadClickListener(this, dialog));
                } else {
                    AppHelper.showToastSafe(this, "当前版本为最新版本");
                }
                break;
            case R.id.exit:
                // Exit confirmation: the cancel button and the red logout button each receive this
                // activity and the dialog; the logout itself is carried out by
                // AccountLogoutClickListener.
                final ShareDialogBuilder dialog = new ShareDialogBuilder().showOn(this);
                dialog.setTitle("退出登录后不会删除任何历史数据");
                dialog.addButton("取消", new AccountDialogDismissListener(this, dialog));
                dialog.addColoredButton("退出", new AccountLogoutClickListener(this, dialog), getResources().getColor(R.color.custom_red));
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        setNavigationTitle("系统设置");

        findViewById(R.id.role_manage).setOnClickListener(this);
        findViewById(R.id.settings).setOnClickListener(this);
        findViewById(R.id.feedback).setOnClickListener(this);
        findViewById(R.id.about).setOnClickListener(this);
        findViewById(R.id.exit).setOnClickListener(this);
        findViewById(R.id.bind_the_phone).setOnClickListener(this);
        findViewById(R.id.check_version).setOnClickListener(this);
        loadAppVersion(false);
    }
}
