/*
 * Receives the reply to a chat video upload for one ChatActivity message. A 200 or 206 reply whose
 * JSON reports success with at least two files hands both URLs to updateVideoUrl. A failed request
 * and every other reply go to fail, which works on the DownloadManager entry keyed by the
 * message's tempID.
 */
package im.velnetro.colorful.activity;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.request.cloud.CloudUploadResponse;
import im.velnetro.colorful.util.DownloadManager;
import im.velnetro.colorful.util.LogUtils;

/**
 * The upload answers with the video first and its picture second; the message is sent with both
 * URLs. A failed upload ends the message's task as failed.
 */
class VideoUploadCallback extends RequestCallBack<String> {

    final ChatActivity activity;
    final MessageObj message;

    VideoUploadCallback(ChatActivity activity, MessageObj message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.log("ChatActivity", "msg = " + msg);
        fail();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (responseInfo.statusCode == 200 || responseInfo.statusCode == 206) {
            CloudUploadResponse response = new Gson().fromJson(responseInfo.result, CloudUploadResponse.class);
            // Two entries are required, not one: a reply with ret true and a single file still
            // goes to fail.
            if (response.isRet() && response.getData() != null && response.getData().size() > 1) {
                // Entry 0 is passed as the video URL and entry 1 as its picture, in the order the
                // upload lists them.
                activity.updateVideoUrl(message, response.getData().get(0).getFileUrl(), response.getData().get(1).getFileUrl());
                return;
            }
        }
        fail();
    }

    /**
     * This handles both the request failure and a reply that cannot be used, so the two paths end
     * the same way.
     */
    private void fail() {
        DownloadManager.getInstance().tasks.remove(message.content.tempID);
        if (DownloadManager.getInstance().getTask(message.content.tempID) != null) {
            DownloadManager.getInstance().getTask(message.content.tempID).onFailure();
        }
        DownloadManager.getInstance().removeTask(message.content.tempID);
    }
}
