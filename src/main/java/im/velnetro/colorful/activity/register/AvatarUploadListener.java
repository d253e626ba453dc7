/*
 * Handles the xUtils upload of a new role's avatar for CreateRoleActivity. A 200 or 206 reply is
 * parsed with Gson into a CloudUploadResponse. If that reports success and holds at least one
 * file, the first file's URL goes to submitRole with the kept nickname and sex. Every other
 * outcome dismisses the progress and shows the same failure toast.
 */
package im.velnetro.colorful.activity.register;

import android.widget.Toast;

import com.google.gson.Gson;

import im.velnetro.colorful.db.bean.CloudFileInfo;
import im.velnetro.colorful.request.cloud.CloudUploadResponse;

/**
 * After the avatar upload the role is submitted with the uploaded file's URL; the progress stays
 * until the create call answers.
 */
class AvatarUploadListener extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final CreateRoleActivity activity;
    final String nickname;
    /**
     * The sex value from the activity, passed unchanged to submitRole.
     */
    final int sex;

    AvatarUploadListener(CreateRoleActivity activity, String nickname, int sex) {
        this.activity = activity;
        this.nickname = nickname;
        this.sex = sex;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String message) {
        activity.dismissProgress();
        Toast.makeText(activity, "头像上传失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        if (responseInfo.statusCode == 200 || responseInfo.statusCode == 206) {
            CloudUploadResponse response = new Gson().fromJson(responseInfo.result, CloudUploadResponse.class);
            if (response.isRet() && response.getData() != null && response.getData().size() > 0) {
                activity.submitRole(nickname, sex, ((CloudFileInfo) response.getData().get(0)).getFileUrl());
                return;
            }
        }
        // Reached on any other status, a failed result, or a null or empty file list.
        activity.dismissProgress();
        Toast.makeText(activity, "头像上传失败", Toast.LENGTH_SHORT).show();
    }
}
