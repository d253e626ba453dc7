/*
 * Processes the club's cloud folder info. It stores the remaining space in preferences, then walks
 * the folder list. For each folder it adds file counts by type and records the folder ids on the
 * activity. Finally it writes the two totals into the activity's count views.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.db.bean.DocumentInfo;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.request.cloud.CloudDocumentInfoResponse;
import im.velnetro.colorful.util.PrefsUtils;

class ClubFolderInfoCallback extends ApiCallback<CloudDocumentInfoResponse> {

    final ClubInfoActivity activity;

    ClubFolderInfoCallback(ClubInfoActivity clubinfoactivity, Context context) {
        super(context);
        activity = clubinfoactivity;
    }

    @Override
    public void a(CloudDocumentInfoResponse clouddocumentinforesponse) {
        super.a(clouddocumentinforesponse);
        // Null data skips every update, leaving the views, the folder ids and the stored space
        // unchanged.
        if (clouddocumentinforesponse.getData() != null) {
            // Remaining space is total minus used; for example, 1000 total and 250 used store 750.
            PrefsUtils.putLong("cloud_residue_space", clouddocumentinforesponse.getData().getTotalSpace() - clouddocumentinforesponse.getData().getTotalUsedSpace());
            int videoCount = 0;
            int photoCount = 0;
            for (DocumentInfo documentinfo : clouddocumentinforesponse.getData().getFolderList()) {
                if (documentinfo.getFolderType() == 1) {
                    // Type 1 folders count as photos and type 2 as videos; other types are
                    // ignored. Each sum is cast to int after adding.
                    photoCount = (int) (photoCount + documentinfo.getFileNum());
                } else if (documentinfo.getFolderType() == 2) {
                    videoCount = (int) (videoCount + documentinfo.getFileNum());
                }
                if (documentinfo.getFolderType() == 2) {
                    // If several folders share a type, the last one in the list decides the stored
                    // id.
                    activity.videoFolderId = documentinfo.getFolderId();
                }
                if (documentinfo.getFolderType() == 1) {
                    activity.photoFolderId = documentinfo.getFolderId();
                }
            }
            activity.photoCountView.setText("" + photoCount);
            activity.videoCountView.setText("" + videoCount);
        }
    }
}
