package im.velnetro.colorful.activity;

import java.io.File;

import com.lidroid.xutils.b.b_2;
import com.lidroid.xutils.c.a.d_2;
import com.lidroid.xutils.c.h;

import im.velnetro.colorful.db.DatabaseHelper;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

/**
 * On a completed voice download, caches the file and plays it.
 */
class VoiceDownloadCallback3 extends d_2<File> {
	
	final CollectDetailActivity activity;
	final String voicePath;
	
	VoiceDownloadCallback3(CollectDetailActivity activity, String voicePath) {
		this.activity = activity;
		this.voicePath = voicePath;
	}

	@Override
	public void a(b_2 error, String msg) {
		LogUtils.log("mm", "msg = " + msg);
		// Failures show a network-error toast and leave collectBean unchanged.
		AppHelper.showToastSafe(activity.getApplicationContext(), "网络异常，请检查网络");
	}

	@Override
	public void a(h<File> response) {
		// Only 200 and 206 are accepted; any other value caches nothing and plays nothing.
		if (response.d == 200 || response.d == 206) {
			String filePath = response.a.getPath();
			// Maps the remote path to the local file so later downloads can be skipped.
			DatabaseHelper.VoiceCacheDao.save(voicePath, filePath);
			activity.collectBean.setVoiceUrl(filePath);
			activity.playVoice(filePath);
		}
	}
	
}
