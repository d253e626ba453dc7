package im.velnetro.colorful.activity;

import com.lidroid.xutils.b.b_2;
import com.lidroid.xutils.c.a.d_2;
import com.lidroid.xutils.c.h;

import im.velnetro.colorful.bean.CollectBean;
import im.velnetro.colorful.db.dao.VoiceCacheDao;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

import java.io.File;

class VoiceDownloadCallback2 extends d_2<File> {
    final CollectActivity activity;
    final CollectBean bean;

    VoiceDownloadCallback2(CollectActivity aActivity, CollectBean collectBean) {
        this.activity = aActivity;
        this.bean = collectBean;
    }

    @Override
    public void a(b_2 e, String s) {
        LogUtils.d("mm", "msg = " + s);
        // Any failure shows the same network toast. The bean keeps its remote URL, so a later tap
        // downloads again.
        AppHelper.showToastSafe(activity.getApplicationContext(), "网络异常，请检查网络");
    }

    @Override
    public void a(h<File> fileResponseInfo) {
        if (fileResponseInfo.d == 200 || fileResponseInfo.d == 206) {
            File voice = fileResponseInfo.a;
            String voicePath = voice.getPath();
            // The cache is keyed by the remote URL, so it must be written before setVoiceUrl
            // replaces that URL with the local path.
            VoiceCacheDao.saveVoicePath(bean.getVoiceUrl(), voicePath);
            bean.setVoiceUrl(voicePath);
            activity.playVoice(bean);
        }
    }
}
