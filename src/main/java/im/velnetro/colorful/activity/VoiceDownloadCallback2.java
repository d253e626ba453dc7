/*
 * Receives the downloaded voice file of a collect. On HTTP 200 or 206 it records the local path
 * against the remote URL in VoiceCacheDao, points the bean at the file and asks CollectActivity to
 * play it. Failures show a network error toast.
 */
package im.velnetro.colorful.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

import im.velnetro.colorful.bean.CollectBean;
import im.velnetro.colorful.db.dao.VoiceCacheDao;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

import java.io.File;

class VoiceDownloadCallback2 extends RequestCallBack<File> {
    final CollectActivity activity;
    final CollectBean bean;

    VoiceDownloadCallback2(CollectActivity aActivity, CollectBean collectBean) {
        this.activity = aActivity;
        this.bean = collectBean;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LogUtils.debug("mm", "msg = " + s);
        AppHelper.showToastSafe(activity.getApplicationContext(), "网络异常，请检查网络");
    }

    @Override
    public void onSuccess(ResponseInfo<File> fileResponseInfo) {
        // Partial content (206) is accepted as well as 200; any other status is dropped with no
        // toast.
        if (fileResponseInfo.statusCode == 200 || fileResponseInfo.statusCode == 206) {
            File voice = fileResponseInfo.result;
            String voicePath = voice.getPath();
            VoiceCacheDao.saveFilePath(bean.getVoiceUrl(), voicePath);
            // The cache entry is written before voiceUrl is overwritten with the local path,
            // because afterwards the bean no longer holds the remote URL.
            bean.setVoiceUrl(voicePath);
            activity.playVoice(bean);
        }
    }
}
