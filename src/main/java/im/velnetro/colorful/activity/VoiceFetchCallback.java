package im.velnetro.colorful.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.dao.VoiceCacheDao;
import im.velnetro.colorful.util.LogUtils;

import java.io.File;

/**
 * A received voice is kept as the cached file of its URL; with status 1 the message is shown once
 * its file is there, or when fetching the file fails.
 */
class VoiceFetchCallback extends RequestCallBack<File> {

    final ChatActivity activity;
    final MessageObj message;
    final int status;

    VoiceFetchCallback(ChatActivity activity, MessageObj message, int status) {
        this.activity = activity;
        this.message = message;
        this.status = status;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.log("ChatActivity", "msg = " + msg);
        if (status == 1) {
            activity.addMessage(message);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        if (responseInfo.statusCode == 200 || responseInfo.statusCode == 206) {
            VoiceCacheDao.saveFilePath(message.content.body.voiceUrl, responseInfo.result.getPath());
            if (status == 1) {
                activity.addMessage(message);
            }
        }
    }
}
