/*
 * Handles the cloud document info response that gates an upload. It checks the account's remaining
 * space against the task's file size. If the file fits, it starts the POST with the prepared
 * parameters, using the same UploadCallback both as the HTTP callback and as the holder of the
 * returned handler. Every other outcome ends in listener.onFailure, with code "1" for lack of
 * space or the load-failure message when ret is false.
 */
package im.velnetro.colorful.cloud.upload;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;

import im.velnetro.colorful.db.bean.UploadVideoTask;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.request.cloud.CloudDocumentInfoResponse;

import java.io.File;

class CloudSpaceCheckCallback extends ApiCallback<CloudDocumentInfoResponse> {

    final UploadManager uploader;
    final UploadVideoTask task;
    final RequestParams uploadParams;
    final UploadCallback listener;

    CloudSpaceCheckCallback(final UploadManager uploader, final Context context,
    		final UploadVideoTask task, final RequestParams uploadParams, final UploadCallback listener) {
        super(context);
        this.uploader = uploader;
        this.task = task;
        this.uploadParams = uploadParams;
        this.listener = listener;
    }

    @Override
    public void a(final CloudDocumentInfoResponse response) {
        super.a(response);
        if (response.isRet()) {
            final CloudDocumentInfoResponse.Data caseData = response.getData();
            final long spaceMax = caseData.getTotalSpace();
            final long spaceUse = caseData.getTotalUsedSpace();
            // Free space is total minus used, and it is compared directly with the file's byte
            // length. For example, total 1000 and used 900 leave 100, so a 100-byte file uploads
            // and a 101-byte file fails with "1".
            final long spaceLeft = spaceMax - spaceUse;
            final File upload = new File(task.getFilePath());
            if (upload.length() <= spaceLeft) {
                final HttpHandler request = uploader.httpUtils.send(HttpRequest.HttpMethod.POST, "http://upload.example/cloud/file/upload", uploadParams, listener);
                listener.setHandler(request);
            } else {
                // 剩余空间不足
                listener.onFailure(null, "1");
            }
        } else {
            listener.onFailure(null, "数据加载失败");
        }
    }
}
