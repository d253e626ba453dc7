package im.velnetro.colorful.cloud.upload;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import im.velnetro.colorful.db.bean.CloudFileInfo;
import im.velnetro.colorful.db.bean.UploadVideoTask;
import im.velnetro.colorful.request.cloud.CloudUploadResponse;

/**
 * Follows the upload of one stored task: its progress, and on the answer the cloud file it became
 * or the failure; the manager then goes on with the next task.
 */
public class UploadCallback extends RequestCallBack<String> {

	final UploadManager manager;
	final UploadVideoTask task;
	HttpHandler<String> handler;

	UploadCallback(UploadManager manager, UploadVideoTask task) {
		this.manager = manager;
		this.task = task;
	}

	public void setHandler(HttpHandler<String> handler) {
		this.handler = handler;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		if (total > 0) {
			manager.showProgress(task, (int) (current * 100 / total) + "%");
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		CloudUploadResponse response = new Gson().fromJson(responseInfo.result, CloudUploadResponse.class);
		if (response != null && response.isRet() && response.getData() != null && response.getData().size() > 0) {
			CloudFileInfo file = response.getData().get(0);
			task.setFileId(file.getFileid());
			task.setRemoteUrl(file.getFileUrl());
			manager.finish(this, UploadState.UPLOAD_SUCCEED);
		} else {
			manager.finish(this, UploadState.UPLOAD_FAILURE);
		}
	}

	/**
	 * Also told, with no exception, when the space left is too small ("1") or can't be read.
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
		manager.finish(this, UploadState.UPLOAD_FAILURE);
	}
}
