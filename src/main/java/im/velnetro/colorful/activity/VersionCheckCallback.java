/*
 * Handles the app version check. When the response succeeds and reports an update, it saves the
 * check date and shows a dialog with the new version's description. The dialog offers a later
 * button that only closes it and an upgrade button that starts the download.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.domain.AppVersion;
import com.velnetro.api.response.AppVersionCheckResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.PrefsUtils;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class VersionCheckCallback extends ApiCallback<AppVersionCheckResponse> {
    final MainActivity activity;
    final String date;

    VersionCheckCallback(MainActivity activity, Context context, String date) {
        super(context);
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void a(AppVersionCheckResponse response) {
        super.a(response);
        if (response.isSuccess() && response.getIsUpdate()) {
            // The date is saved only when an update is offered, so a check that finds no update
            // leaves the stored "date" unchanged.
            PrefsUtils.putString("date", date);
            AppVersion version = response.getAppNewVersion();
            ShareDialogBuilder versionDialog = new ShareDialogBuilder();
            versionDialog.showOn(activity);
            // The version description is shown as the title, and the fixed upgrade text as the
            // message.
            versionDialog.setTitle(version.getDescription());
            versionDialog.setMessage("版本升级");
            // Buttons are added in order: the later button first, then the upgrade button.
            versionDialog.addButton("稍后再说", new CancelClickListener(this, versionDialog));
            versionDialog.addButton("升级", new DownloadClickListener2(this, version, versionDialog));
        }
    }
}
