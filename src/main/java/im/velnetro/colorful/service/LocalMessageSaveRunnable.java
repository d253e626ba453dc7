/*
 * Wraps one LocalMessageObj so that MessageDao.saveLocalMessage runs on whichever thread or
 * handler executes this Runnable.
 */
package im.velnetro.colorful.service;

import im.velnetro.colorful.db.bean.LocalMessageObj;
import im.velnetro.colorful.db.dao.MessageDao;

final class LocalMessageSaveRunnable implements Runnable {
    final LocalMessageObj localMessage;

    LocalMessageSaveRunnable(LocalMessageObj localMessage) {
        this.localMessage = localMessage;
    }

    @Override
    public void run() {
        MessageDao.saveLocalMessage(localMessage);
    }
}
