/*
 * Forwards each non-null incoming chat message to the fragment's handler as a what=1 message,
 * where MessageHandler passes it on to the fragment's chat-message handling; null messages are
 * dropped.
 */
package im.velnetro.colorful.fragment;

import android.os.Message;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.listener.MessageListener;

class MessageReceiver implements MessageListener {
    final ChatListFragment fragment;

    MessageReceiver(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(MessageObj message) {
        if (message != null) {
            Message msg = new Message();
            msg.obj = message;
            msg.what = 1;
            fragment.handler.sendMessage(msg);
        }
    }
}
