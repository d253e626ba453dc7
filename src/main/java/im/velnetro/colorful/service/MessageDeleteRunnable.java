package im.velnetro.colorful.service;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.dao.MessageDao;

/**
 * Stores the received message through MessageDao (by role, channel and tempID) on whatever thread runs it.
 */
final class MessageDeleteRunnable implements Runnable {
    final MessageObj message;

    MessageDeleteRunnable(MessageObj message) {
        this.message = message;
    }

    @Override
    public void run() {
        MessageDao.save(message);
    }
}
