/*
 * Adds up the file counts in the cloud folder list and writes the totals into the profile's photo
 * and video labels. Folders of type 1 count as photos, type 2 as videos, and other types are
 * skipped.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import im.velnetro.colorful.db.bean.DocumentInfo;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.request.cloud.CloudDocumentInfoResponse;

class FolderCountCallback
        extends ApiCallback<CloudDocumentInfoResponse> {
    final ProfileFragment fragment;

    FolderCountCallback(ProfileFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void a(CloudDocumentInfoResponse response) {
        super.a(response);
        // On a failed response the labels keep their old text, whereas FileCountCallback resets
        // them to 0.
        if (response.isRet()) {
            int video = 0;
            int photo = 0;
            for (DocumentInfo info : response.getData().getFolderList()) {
                if (info.getFolderType() == 1) {
                    // Counts add up, so two photo folders holding 3 and 4 files show 7.
                    photo += info.getFileNum();
                } else if (info.getFolderType() == 2) {
                    video += info.getFileNum();
                }
            }
            fragment.photoCountView.setText("" + photo);
            fragment.videoCountView.setText("" + video);
        }
    }
}
