/*
 * Reacts to each incoming message by handing an UnreadCountRunnable to runOnUiThread. That call
 * runs the update at once when already on the UI thread and queues it otherwise. The message
 * content itself is ignored.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.listener.MessageListener;

class UnreadMessageListener implements MessageListener {

    final MainActivity activity;

    UnreadMessageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(MessageObj messageObj) {
        activity.runOnUiThread(new UnreadCountRunnable(this));
    }
}
