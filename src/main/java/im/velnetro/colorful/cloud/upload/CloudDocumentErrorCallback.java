/*
 * Error callback for a cloud document request: after the base class handles the Volley error, it
 * reports a generic load-failure message to the upload listener, with null as the first argument.
 */
package im.velnetro.colorful.cloud.upload;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;

class CloudDocumentErrorCallback extends ApiErrorCallback {

    final UploadManager uploader;
    final UploadCallback listener;

    CloudDocumentErrorCallback(UploadManager uploader, Context context, UploadCallback listener) {
        super(context);
        this.uploader = uploader;
        this.listener = listener;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        listener.onFailure(null, "数据加载失败");
    }

}
