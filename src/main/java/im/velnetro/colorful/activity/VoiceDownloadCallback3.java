/*
 * Download callback for a collected voice clip on the detail screen. On a success it records the
 * file path against the remote voicePath in VoiceCacheDao and plays the file. Failures log the
 * message and show a network-error toast.
 */
package im.velnetro.colorful.activity;

import java.io.File;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

import im.velnetro.colorful.db.dao.VoiceCacheDao;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class VoiceDownloadCallback3 extends RequestCallBack<File> {
	
	final CollectDetailActivity activity;
	final String voicePath;
	
	VoiceDownloadCallback3(CollectDetailActivity activity, String voicePath) {
		this.activity = activity;
		this.voicePath = voicePath;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.log("mm", "msg = " + msg);
		AppHelper.showToastSafe(activity.getApplicationContext(), "网络异常，请检查网络");
	}

	@Override
	public void onSuccess(ResponseInfo<File> response) {
		// Only status 200 or 206 counts as usable, and any other code does nothing. The bean's
		// voice URL is replaced with the local path, so later taps play the file instead of
		// downloading again.
		if (response.statusCode == 200 || response.statusCode == 206) {
			String filePath = response.result.getPath();
			VoiceCacheDao.saveFilePath(voicePath, filePath);
			activity.collectBean.setVoiceUrl(filePath);
			activity.playVoice(filePath);
		}
	}
	
}
