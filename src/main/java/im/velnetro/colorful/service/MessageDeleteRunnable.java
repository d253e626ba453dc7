package im.velnetro.colorful.service;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.dao.MessageDao;

/**
 * Deletes the message through MessageDao on whatever thread runs it.
 */
final class MessageDeleteRunnable implements Runnable {
    final MessageObj message;

    MessageDeleteRunnable(MessageObj message) {
        this.message = message;
    }

    @Override
    public void run() {
        MessageDao.deleteMessage(message.myRoleId, message.content.cid, message.content.tempID);
    }
}
