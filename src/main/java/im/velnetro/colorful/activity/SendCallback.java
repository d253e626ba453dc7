/*
 * Connects one sent chat message to the IM socket's reply. When data arrives, the result is passed
 * to ChatActivity.handleSendResult together with the message it belongs to.
 */
package im.velnetro.colorful.activity;

import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.bean.MessageObj;

/**
 * The IM server's answer to a message sent from this screen.
 */
class SendCallback implements OnDataHandler {

    final ChatActivity activity;
    /**
     * Held so that each reply is paired with the message this callback was created for.
     */
    final MessageObj message;

    SendCallback(ChatActivity activity, MessageObj message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onData(MetallicaMessage.Message result) {
        activity.handleSendResult(message, result);
    }
}
