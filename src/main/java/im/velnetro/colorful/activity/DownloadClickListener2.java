/*
 * Handles the upgrade button of VersionCheckCallback's dialog. It passes the new version's
 * download value to the DownloadHelper singleton, then closes the dialog.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import com.velnetro.api.domain.AppVersion;

import im.velnetro.colorful.util.DownloadHelper;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class DownloadClickListener2 implements View.OnClickListener {
    final VersionCheckCallback owner;
    final AppVersion version;
    final ShareDialogBuilder dialog;

    DownloadClickListener2(VersionCheckCallback owner, AppVersion version, ShareDialogBuilder dialog) {
        this.owner = owner;
        this.version = version;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The download is started before the dialog is dismissed, using the AppVersion captured
        // when the button was created.
        DownloadHelper.getInstance().startDownload(version.getDownload());
        dialog.dismiss();
    }
}
