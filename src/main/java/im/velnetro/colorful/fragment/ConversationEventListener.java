/*
 * Turns a system-message callback into a what=2 handler message for the fragment, so that
 * MessageHandler updates the matching conversation row on the handler's thread.
 */
package im.velnetro.colorful.fragment;

import android.os.Message;

import im.velnetro.colorful.db.bean.LocalMessageObj;
import im.velnetro.colorful.listener.ConversationEventCallback;
import im.velnetro.colorful.util.LogUtils;

class ConversationEventListener implements ConversationEventCallback {
    final ChatListFragment fragment;

    ConversationEventListener(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSystemMessage(int messageEvent, LocalMessageObj message) {
        // position is the row of the message's channel in the fragment's list; -1 means no loaded
        // row matches, and the event is dropped.
        int position = ChatListFragment.accessIndexOfChannel(fragment, message.getCid());
        LogUtils.log("mm", "position = " + position);
        if (position != -1) {
            Message msg = new Message();
            // arg1 carries the event code that MessageHandler switches on, and arg2 carries the
            // row index it updates.
            msg.what = 2;
            msg.arg1 = messageEvent;
            msg.arg2 = position;
            msg.obj = message;
            fragment.handler.sendMessage(msg);
        }
    }
}
