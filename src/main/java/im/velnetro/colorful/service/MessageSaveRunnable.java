/*
 * Posted by SendResultHandler to the main handler after a 200 send reply. It stores the message,
 * now carrying its server id and date, through MessageDao.
 */
package im.velnetro.colorful.service;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.dao.MessageDao;

class MessageSaveRunnable implements Runnable {
    final SendResultHandler parent;
    final MessageObj message;

    MessageSaveRunnable(SendResultHandler handler, MessageObj messageObj) {
        parent = handler;
        message = messageObj;
    }

    @Override
    public void run() {
        MessageDao.save(message);
    }
}
