/*
 * Unregisters the same receiver instance after the upload loop ends. Context.unregisterReceiver
 * throws IllegalArgumentException for a receiver that is not registered, so this must follow
 * RegisterReceiverTask.
 */
package im.velnetro.colorful.av.hls.upload;

import im.velnetro.colorful.app.ColorfulApplication;

class UnregisterReceiverTask implements Runnable{
    final NetworkChangeReceiver receiver;
    final UploadQueue queue;

    UnregisterReceiverTask(UploadQueue queue, NetworkChangeReceiver receiver) {
        this.queue = queue;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        ColorfulApplication.getAppContext().unregisterReceiver(receiver);
    }
}
