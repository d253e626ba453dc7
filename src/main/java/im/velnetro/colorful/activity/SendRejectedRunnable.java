/*
 * Runs on the chat screen when a send is refused. It only shows a toast; the message and the list
 * are not touched.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.util.AppHelper;

/**
 * Code 3009: the receiver refused the message.
 */
class SendRejectedRunnable implements Runnable {

    final ChatActivity activity;

    SendRejectedRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppHelper.showToastSafe(activity.getApplicationContext(), "消息已发出，但被对方拒收了");
    }
}
