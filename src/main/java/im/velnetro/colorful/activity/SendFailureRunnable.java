package im.velnetro.colorful.activity;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.dao.MessageDao;

/**
 * Stores the message as failed, so it shows the resend icon when the chat is opened again.
 */
class SendFailureRunnable implements Runnable {

    final ChatActivity activity;
    final MessageObj message;

    SendFailureRunnable(ChatActivity activity, MessageObj message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        MessageDao.markSendFailed(message.content.tempID);
        activity.adapter.notifyDataSetChanged();
    }
}
