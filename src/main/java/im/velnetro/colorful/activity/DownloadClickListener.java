/*
 * Click handler on a ShareDialogBuilder dialog from the account screen. It starts a DownloadHelper
 * download of the app version's download address, then dismisses the dialog.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.util.DownloadHelper;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class DownloadClickListener implements View.OnClickListener {
    final AccountManageActivity activity;
    final ShareDialogBuilder dialog;

    DownloadClickListener(AccountManageActivity activity, ShareDialogBuilder dialog){
        super();
        this.activity = activity;
        this.dialog = dialog;
        return;
    }

    @Override
    public void onClick(View view){
        DownloadHelper.getInstance().startDownload(this.activity.appVersion.getDownload());
        this.dialog.dismiss();
        return;
    }
}
