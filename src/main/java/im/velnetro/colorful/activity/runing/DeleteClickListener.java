/*
 * Click handler for the delete button of the run screen's dialog. It removes the saved record
 * named by the activity's recordId from both the track file store and the database.
 */
package im.velnetro.colorful.activity.runing;

import android.view.View;

import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.db.dao.RecordDatabase;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.FileUtils;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class DeleteClickListener implements View.OnClickListener {

    final MainRunActivity activity;
    final ShareDialogBuilder dialog;

    DeleteClickListener(MainRunActivity activity, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Dismisses the dialog, deletes the record's file under StoragePaths.trackDir, reports the
     * result, clears the database entry, then closes the activity.
     */
    public void onClick(View v) {
        dialog.dismiss();
        boolean ok = FileUtils.deleteFile(StoragePaths.trackDir + activity.recordId);
        // The toast reports only the file deletion. The database delete below runs whichever way
        // that turned out.
        AppHelper.showToastSafe(activity, ok ? "删除成功" : "删除失败");
        RecordDatabase db = RecordDatabase.getInstance();
        db.delete(activity.recordId);
        activity.finish();
    }

}
