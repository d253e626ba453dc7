/*
 * Fills the profile's photo and video count labels from another user's file-count response: an
 * entry with file type 1 sets the photo count, type 2 sets the video count, and other types are
 * ignored.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.request.cloud.OtherPeopleFileCountResponse;

class FileCountCallback
        extends ApiCallback<OtherPeopleFileCountResponse> {
    final ProfileFragment fragment;

    FileCountCallback(ProfileFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void a(OtherPeopleFileCountResponse response) {
        super.a(response);
        // Both counts start at zero, so the labels show "0" when the response fails or lists no
        // matching entry.
        long photo = 0L;
        long video = 0L;
        if (response.isRet()) {
            for (OtherPeopleFileCountResponse.FolderInfo info : response.getData()) {
                if (info.getFileType() == 1) {
                    // This assigns rather than adds, so if several entries have type 1, the last
                    // one in the list wins.
                    photo = info.getFileNum();
                } else if (info.getFileType() == 2) {
                    video = info.getFileNum();
                }
            }
        }
        fragment.photoCountView.setText("" + photo);
        fragment.videoCountView.setText("" + video);
    }
}
