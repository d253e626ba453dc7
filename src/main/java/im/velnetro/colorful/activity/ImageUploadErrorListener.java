/*
 * Upload callback for a chat image: a transport failure or an unusable answer marks the message
 * failed by its temporary id and redraws the list.
 */
package im.velnetro.colorful.activity;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.request.cloud.CloudUploadResponse;
import im.velnetro.colorful.util.LogUtils;

/**
 * An uploaded image is sent with its URL; a failed upload marks the message failed.
 */
class ImageUploadErrorListener extends RequestCallBack<String> {

    final ChatActivity activity;
    final MessageObj message;

    ImageUploadErrorListener(ChatActivity activity, MessageObj message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.log("ChatActivity", "msg = " + msg);
        activity.markFailed(message.content.tempID);
        activity.refreshList();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Both 200 and 206 count as delivered; any other status skips parsing and falls through to
        // the failure path below.
        if (responseInfo.statusCode == 200 || responseInfo.statusCode == 206) {
            CloudUploadResponse response = new Gson().fromJson(responseInfo.result, CloudUploadResponse.class);
            // Only the first returned file is used; ret false, null data or an empty data list all
            // end as a failure.
            if (response.isRet() && response.getData() != null && response.getData().size() > 0) {
                activity.updateImageUrl(message, response.getData().get(0).getFileUrl());
                // Returning here keeps a good upload from also being marked failed.
                return;
            }
        }
        activity.markFailed(message.content.tempID);
        activity.refreshList();
    }
}
