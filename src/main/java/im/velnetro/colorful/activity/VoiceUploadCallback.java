/*
 * Receives the reply to a chat voice upload for one ChatActivity message, whose body.voiceUrl
 * holds the uploaded local recording path. A 200 or 206 reply reporting success with at least one
 * file ends in updateVoiceUrl. A failed request or any other reply marks the message failed by
 * tempID and refreshes the list.
 */
package im.velnetro.colorful.activity;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.dao.VoiceCacheDao;
import im.velnetro.colorful.request.cloud.CloudUploadResponse;
import im.velnetro.colorful.util.LogUtils;

/**
 * An uploaded voice is sent with its URL, and the recording is kept as the cached file of that
 * URL; a failed upload marks the message failed.
 */
class VoiceUploadCallback extends RequestCallBack<String> {

    final ChatActivity activity;
    final MessageObj message;

    VoiceUploadCallback(ChatActivity activity, MessageObj message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.log("ChatActivity", "msg = " + msg);
        // This only marks the message failed and redraws; nothing here retries the upload.
        activity.markFailed(message.content.tempID);
        activity.refreshList();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (responseInfo.statusCode == 200 || responseInfo.statusCode == 206) {
            CloudUploadResponse response = new Gson().fromJson(responseInfo.result, CloudUploadResponse.class);
            if (response.isRet() && response.getData() != null && response.getData().size() > 0) {
                String voiceUrl = response.getData().get(0).getFileUrl();
                // This reads body.voiceUrl, still the local path, before updateVoiceUrl receives
                // the remote URL. The cache then maps the remote URL to that local file.
                VoiceCacheDao.saveFilePath(voiceUrl, message.content.body.voiceUrl);
                activity.updateVoiceUrl(message, voiceUrl);
                return;
            }
        }
        activity.markFailed(message.content.tempID);
        activity.refreshList();
    }
}
