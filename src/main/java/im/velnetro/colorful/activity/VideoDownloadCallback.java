/*
 * Download callback for a message's video file, paired with VideoCacheTask. A 200 or 206 response
 * stores the file's local path in the background. When openAfterDownload is 1 the message is added
 * to the chat both on such a success and on failure, so a failed download still appears in the
 * list.
 */
package im.velnetro.colorful.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.util.AppHelper;

import java.io.File;

/**
 * On success, caches the file path and can add the message; a failure adds it too. Progress is
 * ignored, and no toast is shown.
 */
class VideoDownloadCallback extends RequestCallBack<File> {
	final ChatActivity activity;
	
	final MessageObj message;
	final int openAfterDownload;
	
	VideoDownloadCallback(ChatActivity activity, MessageObj message, int openAfterDownload) {
		this.activity = activity;
		this.message = message;
		this.openAfterDownload = openAfterDownload;
	}
	
	@Override
	public void onStart() {
	}
	
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (openAfterDownload == 1) {
			activity.addMessage(message);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		// Any other success status neither caches the path nor adds the message, unlike a failure.
		if(responseInfo.statusCode == 200 || responseInfo.statusCode == 206) {
			String path = responseInfo.result.getPath();
			AppHelper.executeAsyncTask(new VideoCacheTask(this, path), new Object[0]);
			if (openAfterDownload == 1) {
				activity.addMessage(message);
			}
		}
	}
}
