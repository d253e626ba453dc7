/*
 * Receives the reply to a role-avatar upload started by EditPersonalInfoActivity. On a 200 or 206
 * status whose JSON body reports success with at least one file, the first file's URL goes into
 * activity.updateRole, which carries the flow on. A failed request or any other reply dismisses
 * the progress and shows an upload-failed toast.
 */
package im.velnetro.colorful.activity;

import android.widget.Toast;

import com.google.gson.Gson;

import im.velnetro.colorful.db.bean.CloudFileInfo;
import im.velnetro.colorful.request.cloud.CloudUploadResponse;
import im.velnetro.colorful.util.LogUtils;

/**
 * Sends the uploaded avatar's URL as the roles' new image; the local file is shown once saved.
 */
class UploadAvatarCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final EditPersonalInfoActivity activity;
    /**
     * This is the local path of the picture, handed to updateRole together with the uploaded URL.
     */
    final String filePath;

    UploadAvatarCallback(EditPersonalInfoActivity activity, String filePath) {
        super();
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String message) {
        LogUtils.log("EditPersonalInfoActivity", "e = " + error.getMessage() + "s = " + message);
        activity.dismissProgress();
        Toast.makeText(activity, "头像上传失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        if (responseInfo.statusCode == 200 || responseInfo.statusCode == 206) {
            CloudUploadResponse response = new Gson().fromJson(responseInfo.result, CloudUploadResponse.class);
            if (response.isRet() && response.getData() != null && response.getData().size() > 0) {
                String fileUrl = ((CloudFileInfo) response.getData().get(0)).getFileUrl();
                // The method returns without dismissing the progress, so the progress stays up
                // while the role update runs.
                activity.updateRole(activity.roleId, activity.roleIds, null, filePath, null, 0, fileUrl);
                return;
            }
        }
        activity.dismissProgress();
        Toast.makeText(activity, "头像上传失败", Toast.LENGTH_SHORT).show();
    }
}
