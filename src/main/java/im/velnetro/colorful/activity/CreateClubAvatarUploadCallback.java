/*
 * Upload callback for a new club's avatar. A success needs three things: HTTP status 200 or 206, a
 * parsed CloudUploadResponse whose isRet() is true, and a non-empty data list. When all three
 * hold, the first file's URL is passed on to createClub. Every other outcome, onFailure included,
 * dismisses the progress dialog and shows the short toast "头像上传失败" (avatar upload failed).
 */
package im.velnetro.colorful.activity;

import android.widget.Toast;

import com.google.gson.Gson;

import im.velnetro.colorful.db.bean.CloudFileInfo;
import im.velnetro.colorful.request.cloud.CloudUploadResponse;
import im.velnetro.colorful.util.LogUtils;

class CreateClubAvatarUploadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final CreateClubActivity activity;

    CreateClubAvatarUploadCallback(CreateClubActivity activity){
        super();
        this.activity = activity;
        return;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String message){
        LogUtils.log("CreateClubActivity", new StringBuilder().append("e = ").append(error.getMessage()).append("s = ").append(message).toString());
        Toast.makeText(this.activity, "头像上传失败", 0).show();
        this.activity.dismissProgress();
        return;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo){
        if ((responseInfo.statusCode == 200) || (responseInfo.statusCode == 206)) {
            CloudUploadResponse response = new Gson().fromJson(responseInfo.result, CloudUploadResponse.class);
            // The null and size checks guard the get(0) below, so an empty data list counts as a
            // failed upload.
            if ((response.isRet()) && ((response.getData() != null) && (response.getData().size() > 0))) {
                String fileUrl = ((CloudFileInfo) response.getData().get(0)).getFileUrl();
                LogUtils.log("CreateClubActivity", new StringBuilder().append("imgPath = ").append(fileUrl).toString());
                // The progress dialog is left showing on this path.
                this.activity.createClub(fileUrl);
            } else {
                this.activity.dismissProgress();
                Toast.makeText(this.activity, "头像上传失败", 0).show();
            }
        } else {
            this.activity.dismissProgress();
            Toast.makeText(this.activity, "头像上传失败", 0).show();
        }
        return;
    }
}
