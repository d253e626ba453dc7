/*
 * Receives the reply to a club-avatar upload started by EditClubInfoActivity. The body of a 200 or
 * 206 reply is parsed with Gson as a CloudUploadResponse. If it reports success and lists a file,
 * that first file's URL goes to updateClubAvatar. A failed request or any other reply dismisses
 * the progress and shows an upload-failed toast.
 */
package im.velnetro.colorful.activity;

import android.widget.Toast;

import com.google.gson.Gson;

import im.velnetro.colorful.db.bean.CloudFileInfo;
import im.velnetro.colorful.request.cloud.CloudUploadResponse;
import im.velnetro.colorful.util.LogUtils;

/**
 * Sends the uploaded avatar's URL as the club's new image; progress stays until that answers.
 */
class UploadClubAvatarCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final EditClubInfoActivity activity;
    /**
     * This local picture path is written only into the failure log.
     */
    final String path;

    UploadClubAvatarCallback(EditClubInfoActivity activity, String path) {
        super();
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String message) {
        LogUtils.log("EditClubInfoActivity", "e = " + error.getMessage() + "s = " + message + " path = " + path);
        activity.dismissProgress();
        Toast.makeText(activity, "头像上传失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        if (responseInfo.statusCode == 200 || responseInfo.statusCode == 206) {
            CloudUploadResponse response = new Gson().fromJson(responseInfo.result, CloudUploadResponse.class);
            // Both ret true and a non-empty list are needed; a reply with ret true but no data
            // still ends in the failure branch below.
            if (response.isRet() && response.getData() != null && response.getData().size() > 0) {
                activity.updateClubAvatar(((CloudFileInfo) response.getData().get(0)).getFileUrl());
                return;
            }
        }
        activity.dismissProgress();
        Toast.makeText(activity, "头像上传失败", Toast.LENGTH_SHORT).show();
    }
}
