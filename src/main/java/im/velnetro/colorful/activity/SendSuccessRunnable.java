package im.velnetro.colorful.activity;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.dao.MessageDao;

/**
 * Stores the sent message with its server id, date and sent state.
 */
class SendSuccessRunnable implements Runnable {

    final ChatActivity activity;
    final MessageObj message;

    SendSuccessRunnable(ChatActivity activity, MessageObj message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        MessageDao.save(message);
        activity.adapter.notifyDataSetChanged();
    }
}
