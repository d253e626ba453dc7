/*
 * Download callback for a voice message's audio file. A failure logs the error text and shows a
 * network-error toast without adding the message. A 200 or 206 response saves the path with
 * VoiceCacheTask, adds the message if openAfterDownload is 1, and then plays it in the given
 * VoiceImageView.
 */
package im.velnetro.colorful.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.widget.VoiceImageView;

import java.io.File;

class VoiceDownloadCallback extends RequestCallBack<File> {
	final ChatActivity activity;
	
	final MessageObj message;
	final int openAfterDownload;
	final VoiceImageView voiceView;
	
	VoiceDownloadCallback(ChatActivity activity, MessageObj message, int openAfterDownload, VoiceImageView voiceView) {
		this.activity = activity;
		this.message = message;
		this.openAfterDownload = openAfterDownload;
		this.voiceView = voiceView;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.log("mm", "msg = " + msg);
		AppHelper.showToastSafe(activity.getApplicationContext(),
				"网络异常，请检查网络");
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		if(responseInfo.statusCode == 200 || responseInfo.statusCode == 206) {
			String path = responseInfo.result.getPath();
			AppHelper.executeAsyncTask(new VoiceCacheTask(this, path), new Object[0]);
			if (openAfterDownload == 1) {
				activity.addMessage(message);
			}
			// playVoice is called whatever openAfterDownload is, right after the cache task is
			// handed to executeAsyncTask, so it does not wait for that task to finish.
			activity.playVoice(message, voiceView);
		}
	}
}
