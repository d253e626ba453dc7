/*
 * Receives the result of one upload request and decides the task's fate. A reply with status 200
 * or 206 whose parsed CloudUploadResponse reports isRet true removes the head task through
 * completeCurrent and then calls onUploaded. Any other status, a false flag or a transport failure
 * marks the task WAITING again and wakes the worker, which resends it. setUploadTask must run
 * before any reply arrives, and the UploadTask constructor does this.
 */
package im.velnetro.colorful.av.hls.upload;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

import im.velnetro.colorful.request.cloud.CloudUploadResponse;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.util.LogUtils;

public class UploadCallback extends RequestCallBack<String> {
    private UploadTask uploadTask;

    private UploadQueue queue;
    public UploadCallback(UploadQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onLoading(long l, long current, boolean b) {

    }

    @Override
    public void onFailure(HttpException httpException, String s) {
        requeue();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.log("UploadCallBack", "upload on success " + responseInfo.result);
        if(responseInfo.statusCode == 200 || responseInfo.statusCode == 206) {
            CloudUploadResponse response = (CloudUploadResponse) GsonUtils.fromJson(responseInfo.result, CloudUploadResponse.class);
            if(response.isRet()) {
                queue.completeCurrent();
                // onUploaded is an empty hook for subclasses, called after the task has already
                // left the queue.
                onUploaded(response);
            } else {
                requeue();
            }
        } else {
            requeue();
        }
    }

    public void setUploadTask(UploadTask task) {
        this.uploadTask = task;
    }


    @Override
    public void onStart() {

    }

    public void onUploaded(CloudUploadResponse response) {

    }

    /**
     * There is no retry count: the task stays at the head of the queue, and the next processNext
     * pass sees WAITING and sends it again.
     */
    private void requeue() {
        uploadTask.setState(UploadState.WAITING);
        queue.wakeUp();
    }
}
