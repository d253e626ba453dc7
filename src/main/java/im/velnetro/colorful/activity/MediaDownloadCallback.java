/*
 * Download callback for a message's media file. A failure logs the error text and shows a
 * network-error toast. A 200 or 206 response saves the downloaded file's path through
 * VideoSaveTask in the background, and if openAfterDownload is 1 the message is then added to the
 * chat.
 */
package im.velnetro.colorful.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

import java.io.File;

class MediaDownloadCallback extends RequestCallBack<File> {
	final ChatActivity activity;
	
	final MessageObj message;
	final int openAfterDownload;
	
	MediaDownloadCallback(ChatActivity activity, MessageObj message, int openAfterDownload) {
		this.activity = activity;
		this.message = message;
		this.openAfterDownload = openAfterDownload;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.log("mm", "msg = " + msg);
		AppHelper.showToastSafe(activity.getApplicationContext(),
				"网络异常，请检查网络");
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		// Any other success status is ignored: no path is saved and the message is not added.
		if(responseInfo.statusCode == 200 || responseInfo.statusCode == 206) {
			String path = responseInfo.result.getPath();
			AppHelper.executeAsyncTask(new VideoSaveTask(this, path), new Object[0]);
			if (openAfterDownload == 1) {
				activity.addMessage(message);
			}
		}
	}
}
