/*
 * One queued upload: its request params, its UploadCallback, the HttpHandler of the request in
 * flight and its UploadState. The constructor links the callback back to this task so the callback
 * can reset the state on failure, and it starts the task in WAITING.
 */
package im.velnetro.colorful.av.hls.upload;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;

public class UploadTask {
    private RequestParams params;
    private UploadCallback callback;
    private HttpHandler requestCallback;
    private UploadState state;
    private String tag;

    public UploadTask(String tag, RequestParams params,  UploadCallback callback) {
        this.tag = tag;
        this.params = params;
        // callback must be non-null; it learns its task before it can receive any reply.
        callback.setUploadTask(this);
        this.callback = callback;
        setState(UploadState.WAITING);
    }

    public UploadState getState() {
        return state;
    }

    public void setRequestCallback(HttpHandler requestCallback) {
        this.requestCallback = requestCallback;
    }

    public void setState(UploadState state) {
        this.state = state;
    }

    public RequestParams getParams() {
        return params;
    }

    public UploadCallback getCallback() {
        return callback;
    }

    public HttpHandler getRequestCallback() {
        return requestCallback;
    }

}
