/*
 * Posted by SendResultHandler to the main handler when a send reply is not 200. It marks the
 * queued message failed in MessageDao by its temporary id.
 */
package im.velnetro.colorful.service;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.dao.MessageDao;

class MessageFailRunnable implements Runnable {
    final SendResultHandler parent;
    final MessageObj message;

    MessageFailRunnable(SendResultHandler handler, MessageObj messageObj) {
        parent = handler;
        message = messageObj;
    }

    @Override
    public void run() {
        MessageDao.markSendFailed(message.content.tempID);
    }
}
