package im.velnetro.colorful.activity;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.listener.MessageListener;

/**
 * Hands each received message to chatHandler (message 1), which shows it on the main thread. The
 * service's null "refresh" call carries no message.
 */
class ChatMessageListener implements MessageListener {

    final ChatActivity activity;

    ChatMessageListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(MessageObj messageObj) {
        if (messageObj != null) {
            activity.chatHandler.obtainMessage(1, messageObj).sendToTarget();
        }
    }
}
