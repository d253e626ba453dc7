package im.velnetro.colorful.activity;

import im.velnetro.colorful.db.bean.LocalMessageObj;
import im.velnetro.colorful.listener.ConversationEventCallback;

/**
 * Hands each status message of a channel to chatHandler (message 2, the event code as arg1).
 */
class ChatConversationCallback implements ConversationEventCallback {

    final ChatActivity activity;

    ChatConversationCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemMessage(int event, LocalMessageObj message) {
        activity.chatHandler.obtainMessage(2, event, 0, message).sendToTarget();
    }
}
