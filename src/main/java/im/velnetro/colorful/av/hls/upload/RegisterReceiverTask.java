/*
 * Registers the queue's NetworkChangeReceiver for connectivity-change broadcasts on the
 * application context. UploadQueue.run posts it through its Handler, so registration happens on
 * the Handler's thread rather than on the upload worker.
 */
package im.velnetro.colorful.av.hls.upload;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import im.velnetro.colorful.app.ColorfulApplication;

class RegisterReceiverTask implements Runnable{
    final NetworkChangeReceiver receiver;
    final UploadQueue queue;


    RegisterReceiverTask(UploadQueue queue, NetworkChangeReceiver receiver) {
        this.queue = queue;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        //注册广播接收者
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        ColorfulApplication.getAppContext().registerReceiver(receiver, filter);
    }
}
