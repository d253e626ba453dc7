/*
 * Listens for connectivity broadcasts on behalf of an UploadQueue. When NetworkDetectorReceiver
 * reports the network usable, it signals the queue's condition so the worker thread, parked in
 * processNext, re-checks for work.
 */
package im.velnetro.colorful.av.hls.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import im.velnetro.colorful.receiver.NetworkDetectorReceiver;
import im.velnetro.colorful.util.LogUtils;

class NetworkChangeReceiver extends BroadcastReceiver{
    final UploadQueue queue;

    NetworkChangeReceiver(UploadQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //检查网络
        if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if(NetworkDetectorReceiver.isNetworkAvailable()) {  //只在网络连接成功时
                LogUtils.log("UploadQueuedThread", "onNetworkStatusChanged is connected " + Thread.currentThread().toString());
                // The lock must be held to call signal on its Condition; signal wakes one waiting
                // thread and has no effect if the worker is not waiting.
                queue.lock.lock();
                queue.condition.signal(); //通知上传线程,开始进行网络连接时的处理
                queue.lock.unlock();
            }

        }
    }
}
