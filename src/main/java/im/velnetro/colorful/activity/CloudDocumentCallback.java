/*
 * Handles a cloud-document response for MyAllVideoActivity: it stores the remaining space, hands
 * the folder list to the screen, and then saves the same list to the database on a background
 * task.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.db.bean.DocumentInfo;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.request.cloud.CloudDocumentInfoResponse;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PrefsUtils;

import java.util.List;

class CloudDocumentCallback extends ApiCallback<CloudDocumentInfoResponse> {
    final MyAllVideoActivity activity;

    CloudDocumentCallback(MyAllVideoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(CloudDocumentInfoResponse response) {
        super.a(response);
        // When isRet is false, nothing past the inherited a runs, so the shown folders and the
        // stored space stay as they were.
        if (response.isRet()) {
            final List<DocumentInfo> folders = response.getData().getFolderList();
            // Remaining space is total minus used; for example, a total of 1000 and 400 used
            // stores 600.
            PrefsUtils.putLong("cloud_residue_space", response.getData().getTotalSpace() - response.getData().getTotalUsedSpace());
            activity.onDocumentsLoaded(folders);

            // The screen is updated first, and SaveDocumentsTask then writes the folders off the
            // main thread.
            AppHelper.executeAsyncTask(new SaveDocumentsTask(this, folders), new Object[0]);
        }
    }
}
